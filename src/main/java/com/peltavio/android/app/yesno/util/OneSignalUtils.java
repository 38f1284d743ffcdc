/*
 * Keeps OneSignal push tags for the user id and location id in step with the private
 * "push_preferences" store. That store records whether a user is registered and which location id
 * was last sent, so repeated calls can skip redundant tag updates. resetRegistration clears both.
 */
package com.peltavio.android.app.yesno.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.onesignal.OneSignal;
import com.peltavio.android.app.yesno.App;

import timber.log.Timber;

public class OneSignalUtils {

    public static void registerCurrentUser() {
        registerUser(AccountUtils.getUserId());
    }

    public static void resetRegistration() {
        // Sends -1 first so the tag is overwritten and the flag becomes false, then wipes the
        // store, including the stored location id.
        registerUser(-1L);
        getPushPreferences().edit().clear().apply();
    }

    public static void registerUser(long userId) {
        Timber.v("Attempting to register to Parse for user %d", userId);

        // The flag does not record which user was sent. Once registered, any real id is skipped,
        // even a different one, while -1 is always sent.
        if (isRegistered() && userId != -1L) {
            Timber.i("User is already registered to Parse. Skipping registration...");
        } else {
            OneSignal.sendTag("YNUserIdentifier", String.valueOf(userId));
            setRegistered(userId != -1L);
        }
    }

    public static void updateLocationId(long locationId) {
        // The stored default is -1, so the first call with any other id sends the tag.
        if (getStoredLocationId() == locationId) {
            Timber.w("Location ID is the same as was already stored on Parse. Omitting operation...");
        } else {
            Timber.v("Attempting to update location ID %d on Parse", locationId);
            OneSignal.sendTag("YNLocationId", String.valueOf(locationId));
            setStoredLocationId(locationId);
        }
    }

    private static void setStoredLocationId(long locationId) {
        getPushPreferences().edit().putLong("key_location_id", locationId).apply();
    }

    private static long getStoredLocationId() {
        return getPushPreferences().getLong("key_location_id", -1L);
    }

    private static void setRegistered(boolean pushRegistered) {
        getPushPreferences().edit().putBoolean("key_registered", pushRegistered).apply();
    }

    private static boolean isRegistered() {
        return getPushPreferences().getBoolean("key_registered", false);
    }

    private static SharedPreferences getPushPreferences() {
        return App.getAppContext().getSharedPreferences("push_preferences", Context.MODE_PRIVATE);
    }
}
