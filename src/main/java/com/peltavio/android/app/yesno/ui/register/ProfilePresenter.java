/*
 * Checks a desired username against the server during registration and stores the chosen names
 * locally. checkUsername shows loading, enqueues a Retrofit call and keeps it as the latest
 * request. Its callbacks drop any reply that is not from that latest call; every other outcome
 * goes through onUsernameChecked, which hides loading and reports the result. saveCredentials
 * makes no network call: it writes the three values through AccountUtils and reports success at
 * once. Both paths touch the view only while one is attached.
 */
package com.peltavio.android.app.yesno.ui.register;

import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.CheckUsernameRequest;
import com.peltavio.android.app.yesno.io.response.CheckUsernameResponse;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;
import com.peltavio.android.app.yesno.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Presenter for {@link RegisterContract.ProfileView}
 */
public class ProfilePresenter extends RegisterContract.ProfilePresenter {

    /**
     * Injected through the constructor and used only to build username check calls.
     */
    private YesNoAPI api;

    /**
     * Latest check call, compared by identity in the callbacks so only its reply reaches the view.
     */
    private Call<CheckUsernameResponse> usernameCall;

    /**
     * Constructor that creates new presenter's instance
     *
     * @param api - reference to {@link YesNoAPI} instance.
     */
    public ProfilePresenter(YesNoAPI api) {
        this.api = api;
    }

    @Override
    void checkUsername(final String username) {
        // The view may be detached, so loading is shown only when one is present; the request is
        // still sent either way.
        if (getView() != null) {
            getView().setLoading(true);
        }

        // The request runs asynchronously. Every outcome of the latest request ends in
        // onUsernameChecked, which clears the loading state set above.
        final Call<CheckUsernameResponse> checkCall = api.checkUsername(new CheckUsernameRequest(username));
        usernameCall = checkCall;
        checkCall.enqueue(new Callback<CheckUsernameResponse>() {
            @Override
            public void onResponse(Call<CheckUsernameResponse> call, Response<CheckUsernameResponse> response) {
                // A reply to an older call is dropped without touching the view. For example,
                // checks for "ann" then "anna" leave only the "anna" call current, so a late "ann"
                // reply cannot overwrite the newer result. Loading stays on until the current call
                // answers.
                if (checkCall != usernameCall) {
                    return;
                }
                if (response.isSuccessful()) {
                    // The server flag is inverted: a result of true means the name is taken, so
                    // available becomes false.
                    ProfilePresenter.this.onUsernameChecked(null, !response.body().result);
                } else {
                    String message = String.format("Server error! Checking username: %s\nError: %s",
                            username, NetworkUtils.getErrorBody(response));

                    Timber.e(message);
                    Crashlytics.logException(new ServerException(message));

                    // After the details are logged and sent to Crashlytics, a server error reaches
                    // the view as a generic message with available set to false.
                    ProfilePresenter.this.onUsernameChecked(Utils.getString(R.string.error_getting_api, new Object[0]), false);
                }

            }

            @Override
            public void onFailure(Call<CheckUsernameResponse> call, Throwable t) {
                if (checkCall != usernameCall) {
                    return;
                }
                ProfilePresenter.this.onUsernameChecked(Utils.getString(R.string.error_network, new Object[0]), false);

                Timber.e("Network error! Error: %s", t.getLocalizedMessage());
            }
        });
    }

    @Override
    void saveCredentials(String username, String firstName, String lastName) {
        // Values are stored locally only, and the view is told right away, with a null error
        // meaning success.
        AccountUtils.setUsername(username);
        AccountUtils.setFirstName(firstName);
        AccountUtils.setLastName(lastName);

        if (getView() != null) {
            getView().onSaved(null);
        }
    }

    /**
     * Notify your view if username is available or not
     *
     * @param errorMessage - nullable error message
     * @param available    - {@code true} if username is available, {@code false} in other cases
     */
    private void onUsernameChecked(String errorMessage, boolean available) {
        // Loading is hidden before the result is shown; with no view attached the result is
        // discarded.
        if (getView() != null) {
            getView().setLoading(false);
            getView().showUsernameCheck(errorMessage, available);
        }
    }
}
