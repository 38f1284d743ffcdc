/*
 * Developer preference screen with one wired action. That action replaces the stored API
 * identifier with a fresh random UUID, writes the same value as the active account's auth token,
 * and confirms with a message.
 */
package com.peltavio.android.app.yesno.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.MessageUtils;

import java.util.UUID;

public class DeveloperSettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(2131165185);

        findPreference("action_invalidate_token")
                .setOnPreferenceClickListener(this::onInvalidateTokenClicked);
    }

    boolean onInvalidateTokenClicked(Preference preference) {
        AccountUtils.setApiUiid(UUID.randomUUID().toString());

        final Account activeAccount = AccountUtils.getAccount();
        // With no account present, only the stored identifier changes.
        if (activeAccount != null) {
            AccountManager.get(getApplicationContext()).setAuthToken(
                    activeAccount, activeAccount.type, AccountUtils.getApiUiid());
        }

        MessageUtils.showMessage(this, "Token invalidated!");
        // True marks the preference click as handled.
        return true;
    }
}
