/*
 * Starts login by sending the phone number to the server. On a usable reply it gives the view the
 * user id and a flag that says whether registration is needed. Unlike the code step, a reply that
 * arrives after the view has detached is dropped entirely.
 */
package com.peltavio.android.app.yesno.ui.login;

import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.LoginRequest;
import com.peltavio.android.app.yesno.io.response.LoginResponse;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Presenter for {@link LoginContract.PhoneView}
 */
public class PhonePresenter extends LoginContract.PhonePresenter {

    private YesNoAPI api;

    public PhonePresenter(YesNoAPI api) {
        this.api = api;
    }

    @Override
    void login(final String phoneNumber) {
        if (getView() != null) {
            getView().setLoading(true);
        }

        api.login(new LoginRequest(phoneNumber)).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Returning here also skips the server-error logging below whenever no view is
                // attached.
                if (getView() == null) return;
                getView().setLoading(false);

                // An id of -1 marks a failed login even with a 2xx status, and is handled like any
                // other server error.
                if (response.isSuccessful() && response.body().getId() != -1) {
                    LoginResponse body = response.body();
                    // A new account or an incomplete profile gives true. Only an existing,
                    // complete profile gives false, which later lets the person skip registration.
                    getView().onCodeSent(phoneNumber, body.getId(),
                            body.isNewRegistration() || body.isIncompleteProfile());
                } else {
                    String error = String.format("Server error! Error: %s", NetworkUtils.getErrorBody(response));
                    Timber.e(error);
                    Crashlytics.logException(new ServerException(error));
                    getView().showError(R.string.server_error);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (getView() != null) {
                    getView().setLoading(false);
                    getView().showError(R.string.network_error);
                }

                Timber.e("Network error! Error: %s", t.getLocalizedMessage());
            }
        });
    }
}
