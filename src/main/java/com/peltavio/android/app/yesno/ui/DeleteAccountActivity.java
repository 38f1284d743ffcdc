/*
 * Screen that deletes the signed-in account once the user retypes the account's own phone number.
 * The user picks a country in the spinner, which writes that country's dialing prefix into the
 * number field. A formatting watcher then enables the delete button only while the typed text is a
 * valid number for the chosen country and, once normalized, matches the stored account number.
 * Pressing delete calls the profile repository; on success it clears local user data and returns
 * to the login screen. The repository opened in onCreate is closed in onDestroy.
 */
package com.peltavio.android.app.yesno.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.CountryAdapter;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.model.Country;
import com.peltavio.android.app.yesno.repository.profile.ProfileDataSource;
import com.peltavio.android.app.yesno.repository.profile.ProfileRepository;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;
import com.peltavio.android.app.yesno.ui.login.LoginActivity;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.LocationUtils;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.MixPanelUtils;
import com.peltavio.android.app.yesno.util.Utils;
import com.peltavio.android.app.yesno.widget.ProgressDialog;

import io.realm.Realm;

import java.util.List;

public class DeleteAccountActivity extends BaseActivity {
    @BindView(R.id.spinner_country)
    Spinner mCountry;
    @BindView(R.id.edittext_number)
    EditText mNumber;
    @BindView(R.id.delete_account)
    Button mDelete;
    /**
     * Dialing prefix written into the number field on each country selection; the delete-key guard
     * compares the cursor position with its length.
     */
    private String numberPrefix;
    /**
     * Code of the selected country, passed to the phone-number check in the watcher.
     */
    private String countryCode;
    private ProfileRepository repository;
    private ProgressDialog progressDialog;

    /**
     * Formats the number as it is typed, then recomputes whether deleting is allowed. Both checks
     * must pass, so a valid number that differs from the account's stored one keeps the button
     * disabled.
     */
    private PhoneNumberFormattingTextWatcher numberWatcher = new PhoneNumberFormattingTextWatcher() {
        @Override
        public synchronized void afterTextChanged(Editable s) {
            super.afterTextChanged(s);

            String number = Utils.normalizeNumber(mNumber.getText().toString());
            boolean valid = LocationUtils.isValidPhoneNumber(s.toString(), countryCode) &&
                    number.equals(AccountUtils.getPhoneNumber());
            mDelete.setEnabled(valid);
        }
    };

    public static void start(final Context context) {
        final Intent intent = new Intent(context, DeleteAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2130968605;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupViews, which reads the bound spinner and number field.
        ButterKnife.bind(this);

        final App app = App.get(this);
        // The repository is built on the default Realm instance; repository.close in onDestroy is
        // its counterpart.
        repository = app.getAppComponent().createRepositoryComponent(
                new RepositoryModule(Realm.getDefaultInstance()))
                .getProfileRepository();

        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        progressDialog.dismiss();
        repository.close();
    }

    private void setupViews() {
        progressDialog = new ProgressDialog(this);

        final List<Country> countries = LocationUtils.getCountries();
        mCountry.setAdapter(new CountryAdapter(this, countries));
        // A country is selected only when the list has entries; the spinner reports that selection
        // to onCountrySelected, which fills in the prefix.
        if (!countries.isEmpty()) {
            mCountry.setSelection(LocationUtils.indexOfCurrentCountry(this, countries));
        }

        // The watcher re-checks validity after each edit. In the key listener below, with a prefix
        // of length 4, a delete press is consumed when the cursor is at 4 or earlier and passes
        // through at 5.
        mNumber.addTextChangedListener(numberWatcher);
        // Swallow delete key presses that would remove the dialing prefix
        mNumber.setOnKeyListener((view, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_DEL &&
                ((EditText) view).getSelectionStart() <= numberPrefix.length());
    }

    @OnClick(R.id.delete_account)
    void onDeleteClicked() {
        // The dialog stays up until one of the callbacks below dismisses it.
        progressDialog.show();
        repository.deleteAccount(new ProfileDataSource.DeleteAccountCallbacks() {
            @Override
            public void onAccountDeleted() {
                progressDialog.dismiss();
                MessageUtils.showMessage(DeleteAccountActivity.this, 2131296445);
                MixPanelUtils.trackEvent("account_delete");
                // User data is cleared before the login screen opens; finish then removes this
                // screen from the back stack.
                App.clearUserData();
                LoginActivity.startAfterLogout(DeleteAccountActivity.this);
                finish();
            }

            @Override
            public void onError(int messageId) {
                // The error arrives as a message resource id and is shown as is; the screen stays
                // open, so the user can press delete again.
                progressDialog.dismiss();
                MessageUtils.showMessage(DeleteAccountActivity.this, messageId);
            }
        });
    }

    @OnItemSelected(R.id.spinner_country)
    void onCountrySelected(AdapterView<?> parent, int position) {
        // Ignores the invalid position an adapter view can report.
        if (position != AdapterView.INVALID_POSITION) {
            Country country = (Country) parent.getItemAtPosition(position);
            countryCode = country.getCountryCode();
            numberPrefix = getString(2131296613, country.getDialCode());

            // Clearing first and then writing only the prefix drops any digits typed for the
            // previous country, and the watcher runs again on the new text.
            mNumber.setText("");
            mNumber.setText(numberPrefix);
            // With the cursor at the end, typing continues after the prefix and the delete guard
            // sees a position past it.
            Utils.moveCursorToEnd(mNumber);
        }
    }
}
