/*
 * Keeps the signed-in user's account and profile state as key/value pairs in the private
 * "auth_preferences" store, which every method reopens through App.getAppContext(). Each getter
 * returns a fixed default when its key is absent, so callers never see a missing-key error. The
 * account name used by getAccount falls back to the stored phone number. addAccountWithToken
 * registers the account with AccountManager, saves the token and raises the login flag.
 * removeAccount must run before clearPreferences: after clearing, the name resolves to "" and
 * getAccount returns null, so the AccountManager entry can no longer be found.
 */
package com.peltavio.android.app.yesno.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltavio.android.app.yesno.App;

import timber.log.Timber;

public final class AccountUtils {

    /**
     * Reads only the login_proceed flag. addAccountWithToken sets it to true, and it reads false
     * by default or after clearPreferences.
     */
    public static boolean isLoggedIn() {
        return isLoginProceed();
    }

    public static void setLoginProceed(boolean isLogged) {
        getPreferences().edit()
                .putBoolean("login_proceed", isLogged)
                .apply();
    }

    public static boolean isLoginProceed() {
        return getPreferences().getBoolean("login_proceed", false);
    }

    public static Account getAccount() {
        String accountName = getAccountName();

        // Returns null when both account_name and the phone number are absent or empty. For
        // example, no account_name and phone "" gives "", so the result is null.
        return !TextUtils.isEmpty(accountName) ? new Account(accountName, "com.peltavio.android.app.yesno") : null;
    }

    @SuppressWarnings("deprecation")
    public static void removeAccount(@NonNull Context context) {
        // Removal is attempted only when a name resolves. The callback and handler are null, so
        // the outcome is not reported here.
        if (getAccount() != null) {
            AccountManager.get(context).removeAccount(getAccount(), null, null);
        } else {
            Timber.w("There is no account :: unable to remove!");
        }
    }

    public static String getAccountName() {
        // falls back to the stored phone number
        return getPreferences().getString("account_name", getPhoneNumber());
    }

    public static void setAccountName(String accountName) {
        getPreferences().edit().putString("account_name", accountName).apply();
    }

    public static void setUserId(long userId) {
        getPreferences().edit().putLong("user_id", userId).apply();
    }

    /**
     * -1 means no id is stored. OneSignalUtils.registerCurrentUser passes this value on, and
     * registerUser treats -1 as clearing the registration.
     */
    public static long getUserId() {
        return getPreferences().getLong("user_id", -1L);
    }

    public static void setNumberOfQuestions(int numberOfQuestions) {
        getPreferences().edit().putInt("number_of_questions", numberOfQuestions).apply();
    }

    public static int getNumberOfQuestions() {
        return getPreferences().getInt("number_of_questions", 0);
    }

    public static int getNumberOfAnswers() {
        return getPreferences().getInt("number_of_answers", 0);
    }

    public static void setNumberOfAnswers(int numberOfAnswers) {
        getPreferences().edit().putInt("number_of_answers", numberOfAnswers).apply();
    }

    public static void setLastLocationId(long locationId) {
        getPreferences().edit().putLong("last_location_id", locationId).apply();
    }

    public static long getLastLocationId() {
        // -1 means no location has been chosen yet. LocationUtils menu clicks write this value.
        return getPreferences().getLong("last_location_id", -1);
    }

    public static void setLastLocationName(String locationName) {
        getPreferences().edit().putString("last_location_name", locationName).apply();
    }

    public static String getLastLocationName() {
        return getPreferences().getString("last_location_name", null);
    }

    /**
     * Uses the key "app_version" in this store, which is independent of DeviceUtils.getAppVersion
     * and its "key_app_version" in device_preferences.
     */
    public static int getAppVersion() {
        return getPreferences().getInt("app_version", 0);
    }

    public static void setApiUiid(String apiUiid) {
        getPreferences().edit().putString("api_uiid", apiUiid).apply();
    }

    public static String getApiUiid() {
        // Defaults to an empty string, not null, unlike the name getters below.
        return getPreferences().getString("api_uiid", "");
    }

    public static void setPhoneNumber(String phoneNumber) {
        // The setter and getPhoneNumber must use the same key, and getAccountName reads it as its
        // fallback. Changing the spelling in one place would orphan numbers already stored.
        getPreferences().edit()
                .putString("phone_umber", phoneNumber)
                .apply();
    }

    public static String getPhoneNumber() {
        return getPreferences().getString("phone_umber", "");
    }

    public static void setRegisterProceed(boolean proceed) {
        getPreferences().edit()
                .putBoolean("register_proceed", proceed)
                .apply();
    }

    public static boolean isRegisterProceed() {
        return getPreferences().getBoolean("register_proceed", false);
    }

    public static void setUsername(String username) {
        getPreferences().edit()
                .putString("username", username)
                .apply();
    }

    public static String getUsername() {
        return getPreferences().getString("username", null);
    }

    public static void setFirstName(String firstName) {
        getPreferences().edit()
                .putString("first_name", firstName)
                .apply();
    }

    public static String getFirstName() {
        return getPreferences().getString("first_name", null);
    }

    public static void setLastName(String lastName) {
        getPreferences().edit()
                .putString("last_name", lastName)
                .apply();
    }

    public static String getLastName() {
        return getPreferences().getString("last_name", null);
    }

    public static void addAccountWithToken(@NonNull AccountManager accountManager, Account account, @NonNull String uiid) {
        // Returns false when the account already exists. The token is still written below, so this
        // method also refreshes the token for an existing account.
        boolean wasNewAccountCreated = accountManager.addAccountExplicitly(account, null, null);

        accountManager.setAuthToken(account, "YesNoToken", uiid);

        // Mirrors the token into preferences so getApiUiid can read it without going through
        // AccountManager.
        AccountUtils.setApiUiid(uiid);

        if (!wasNewAccountCreated) {
            // account already exists, only auth token was updated
            Timber.w("Account %s already exists, only auth token was updated!", account.toString());
        }

        // Set last, so the login flag is raised only after the account and token writes have been
        // issued.
        setLoginProceed(true);
    }

    public static void clearPreferences() {
        // Clears only this store. The AccountManager account and token stay until removeAccount
        // is called.
        getPreferences().edit().clear().apply();
    }

    private static SharedPreferences getPreferences() {
        // Needs the App context to be initialized before any call.
        return App.getAppContext().getSharedPreferences("auth_preferences", Context.MODE_PRIVATE);
    }
}
