/*
 * Stores per-device flags in the private "device_preferences" store, kept apart from the auth
 * store so that AccountUtils.clearPreferences does not touch them. Each value has a fixed default
 * that applies until it is first written.
 */
package com.peltavio.android.app.yesno.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltavio.android.app.yesno.App;

public class DeviceUtils {

    public static void grantLocationPermission() {
        // Only writes true; no method here sets the permission flags back to false.
        getDevicePreferences().edit().putBoolean("permission_location", true).apply();
    }

    public static boolean hasLocationPermission() {
        return getDevicePreferences().getBoolean("permission_location", false);
    }

    public static void grantStoragePermission() {
        getDevicePreferences().edit().putBoolean("permission_storage", true).apply();
    }

    public static boolean hasStoragePermission() {
        return getDevicePreferences().getBoolean("permission_storage", false);
    }

    public static void setDirectLocalLearned(boolean directLocalLearned) {
        getDevicePreferences().edit().putBoolean("key_direct_local_learned", directLocalLearned).apply();
    }

    public static boolean isDirectLocalLearned() {
        return getDevicePreferences().getBoolean("key_direct_local_learned", false);
    }

    public static void markFirstQuestionAnswered() {
        // The key has inverted sense: it defaults to true and this method writes false, so
        // isFirstQuestion reads true until this is called.
        getDevicePreferences().edit().putBoolean("key_first_question", false).apply();
    }

    public static boolean isFirstQuestion() {
        return getDevicePreferences().getBoolean("key_first_question", true);
    }

    public static void setAppVersion(int appVersion) {
        getDevicePreferences().edit().putInt("key_app_version", appVersion).apply();
    }

    public static int getAppVersion() {
        // 0 means no version has been recorded yet.
        return getDevicePreferences().getInt("key_app_version", 0);
    }

    public static void setPendingThread(boolean hasPendingThread) {
        getDevicePreferences().edit().putBoolean("key_pending_thread", hasPendingThread).apply();
    }

    public static boolean isPendingThread() {
        return getDevicePreferences().getBoolean("key_pending_thread", false);
    }

    private static SharedPreferences getDevicePreferences() {
        return App.getAppContext().getSharedPreferences("device_preferences", Context.MODE_PRIVATE);
    }
}
