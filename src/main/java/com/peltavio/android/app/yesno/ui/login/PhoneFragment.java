/*
 * Collects the phone number for login. A country spinner supplies the region and dial prefix, the
 * number field formats itself as it is typed, and Next sends the number to the PhonePresenter.
 * countryCode is state shared between the spinner listener, which sets it, and the text watcher,
 * which checks every edit against it. When the presenter reports onCodeSent, the fragment asks
 * LoginActivity to show the code step.
 */
package com.peltavio.android.app.yesno.ui.login;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.CountryAdapter;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.Country;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment;
import com.peltavio.android.app.yesno.util.LocationUtils;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.Utils;
import com.peltavio.android.app.yesno.widget.ProgressDialog;

import java.util.List;

/**
 * First login step: the phone number with the dial prefix of the chosen country. Next is enabled
 * only for a number that is valid for that country.
 */
public class PhoneFragment extends BasePresenterFragment<LoginContract.PhonePresenter>
        implements LoginContract.PhoneView {

    private Spinner mCountry;
    private EditText mNumber;
    private Button mNext;
    private ProgressDialog progressDialog;
    /**
     * Region code of the selected country. It stays null until the spinner reports a selection, so
     * any validation before then runs with null.
     */
    private String countryCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_phone, container, false);
        mCountry = (Spinner) view.findViewById(R.id.spinner_country);
        mNumber = (EditText) view.findViewById(R.id.edittext_number);
        mNext = (Button) view.findViewById(R.id.button);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressDialog = new ProgressDialog(getContext());

        // The formatting watcher rewrites the text as it is typed. Validation runs after super, so
        // it sees the formatted text. Next is enabled or disabled on every change, including the
        // prefix that the spinner listener writes.
        mNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            @Override
            public synchronized void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mNext.setEnabled(LocationUtils.isValidPhoneNumber(s.toString(), countryCode));
            }
        });
        mCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Picking a country resets the field to its dial prefix.
                if (position != AdapterView.INVALID_POSITION) {
                    Country country = (Country) parent.getItemAtPosition(position);
                    countryCode = country.getCountryCode();
                    // Setting the text fires the watcher above, so Next is checked again at once
                    // against the newly chosen country.
                    mNumber.setText(getString(R.string.fmt_phone_format, country.getDialCode()));
                    Utils.moveCursorToEnd(mNumber);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The listeners are attached before the adapter and the selection, so the selection made
        // below reaches onItemSelected and fills in countryCode and the prefix.
        final List<Country> countries = LocationUtils.getCountries();
        mCountry.setAdapter(new CountryAdapter(getContext(), countries));
        // With an empty list no selection is made, so countryCode stays null and the field gets no
        // dial prefix.
        if (!countries.isEmpty()) {
            mCountry.setSelection(LocationUtils.indexOfCurrentCountry(getContext(), countries));
        }
        // The formatted text goes through Utils.normalizeNumber. PhonePresenter hands that same
        // string back through onCodeSent, and it is the number the code step later verifies and
        // stores as the account name.
        mNext.setOnClickListener(v -> presenter.login(Utils.normalizeNumber(mNumber.getText().toString())));
    }

    @Override
    protected void injectPresenters(PresentersComponent component) {
        component.inject(this);
    }

    @Override
    public void onCodeSent(String phoneNumber, long userId, boolean registrationNeeded) {
        ((LoginActivity) getActivity()).showCode(phoneNumber, userId, registrationNeeded);
    }

    @Override
    public void showError(int messageId) {
        MessageUtils.showMessage(getContext(), messageId);
    }

    @Override
    public void setLoading(boolean value) {
        if (value) progressDialog.show();
        else progressDialog.dismiss();
    }
}
