/*
 * Checks an SMS code with the server and, on success, stores the signed-in account on the device
 * before telling the view. verify parses the code locally, shows loading and enqueues verifyPhone.
 * The callback sorts the reply into three cases: success, a wrong code (HTTP 400 or 403) or a
 * server error. Network failures go to onFailure. Every call to the view is guarded by a null
 * check because the view may detach while the request is in flight.
 */
package com.peltavio.android.app.yesno.ui.login;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.VerifyPhoneRequest;
import com.peltavio.android.app.yesno.io.response.VerifyPhoneResponse;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;
import com.peltavio.android.app.yesno.util.OneSignalUtils;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Presenter for {@link LoginContract.CodeView}
 */
public class CodePresenter extends LoginContract.CodePresenter {

    private YesNoAPI api;

    public CodePresenter(YesNoAPI api) {
        this.api = api;
    }

    @Override
    void verify(final String phoneNumber, String code, final long userId, final boolean registrationNeeded) {
        // A code that is not an integer after trimming is rejected with the code error, and no
        // request is sent. Examples are "12a4", an empty field, or "99999999999", which is beyond
        // int. Leading zeros are lost: "0123" is sent as 123.
        final int smsCode;
        try {
            smsCode = Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            if (getView() != null) getView().showError(R.string.login_code_error);
            return;
        }
        if (getView() != null) {
            getView().setLoading(true);
        }

        api.verifyPhone(new VerifyPhoneRequest(smsCode, phoneNumber)).enqueue(new Callback<VerifyPhoneResponse>() {
            @Override
            public void onResponse(Call<VerifyPhoneResponse> call, Response<VerifyPhoneResponse> response) {
                if (getView() != null) getView().setLoading(false);

                // Success needs both a 2xx status and a non-null result. A 2xx reply with a null
                // result falls through to the status checks and, being neither 400 nor 403, is
                // reported as a server error.
                if (response.isSuccessful() && response.body().getResult() != null) {
                    // The phone number names the account; the API id the server returns is its token.
                    AccountUtils.setPhoneNumber(phoneNumber);
                    // These writes come before onVerified. The next screen, or a later launch of
                    // MainActivity that checks isLoggedIn and isRegisterProceed, then already sees
                    // the new account.
                    AccountUtils.setUserId(userId);
                    AccountUtils.addAccountWithToken(AccountManager.get(App.getAppContext()),
                            new Account(phoneNumber, "com.peltavio.android.app.yesno"), response.body().getResult());
                    // A returning user with a complete profile skips registration.
                    AccountUtils.setRegisterProceed(!registrationNeeded);
                    OneSignalUtils.registerCurrentUser();

                    if (getView() != null) getView().onVerified(registrationNeeded);
                } else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST
                        || response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    if (getView() != null) getView().showError(R.string.login_code_error);
                } else {
                    // Any other status, such as 500, is logged with its error body and sent to
                    // Crashlytics as a ServerException. The user sees only the generic server
                    // error.
                    String error = String.format("Server error! Error: %s", NetworkUtils.getErrorBody(response));
                    Timber.e(error);
                    Crashlytics.logException(new ServerException(error));
                    if (getView() != null) getView().showError(R.string.server_error);
                }
            }

            @Override
            public void onFailure(Call<VerifyPhoneResponse> call, Throwable t) {
                if (getView() != null) {
                    getView().setLoading(false);
                    getView().showError(R.string.network_error);
                }

                // Logged whether or not a view is still attached.
                Timber.e("Network error! Error: %s", t.getLocalizedMessage());
            }
        });
    }
}
