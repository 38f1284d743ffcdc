/*
 * Sends the chosen birth date and gender to the server as a profile update, together with the
 * username and names read from AccountUtils. The Retrofit call is enqueued and answered
 * asynchronously. Its callbacks turn loading off and call onSaved with null on success, or with a
 * user-facing string otherwise. Every view access is null-checked, because the view may be gone
 * when the response arrives.
 */
package com.peltavio.android.app.yesno.ui.register;

import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.UpdateProfileRequest;
import com.peltavio.android.app.yesno.io.response.UpdateProfileResponse;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.MixPanelUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;
import com.peltavio.android.app.yesno.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Register-module AdditionalPresenter related code
 *
 * Contains all data-related code
 */
public class AdditionalPresenter extends RegisterContract.AdditionalPresenter {

  private YesNoAPI yesNoApi;

  public AdditionalPresenter(YesNoAPI api) {
    yesNoApi = api;
  }

  @Override void saveDetails(String birthDate, String gender) {
    if (getView() != null) {
      getView().setLoading(true);
    }

    yesNoApi.updateProfile(
        new UpdateProfileRequest(1, AccountUtils.getUsername(), AccountUtils.getFirstName(),
            AccountUtils.getLastName(), birthDate, gender)).enqueue(new Callback<UpdateProfileResponse>() {
      @Override public void onResponse(Call<UpdateProfileResponse> call,
          Response<UpdateProfileResponse> response) {
        if (getView() != null) getView().setLoading(false);

        String error = null;
        // Success needs both an HTTP success status and a true result in the body. Anything else
        // is logged with the server's error body and reported as an exception. The user then sees
        // a fixed string instead of the raw error.
        if (response.isSuccessful() && response.body().result) {
          MixPanelUtils.trackEvent("account_register");
          AccountUtils.setRegisterProceed(true);
        } else {
          error = String.format("Server error! Error: %s", NetworkUtils.getErrorBody(response));
          Timber.e(error);
          Crashlytics.logException(new ServerException(error));
          error = Utils.getString(2131296535);
        }

        if (getView() != null) getView().onSaved(error);
      }

      // Transport failures show a different string from server errors and are only logged, not
      // reported as exceptions.
      @Override public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
        if (getView() != null) {
          getView().setLoading(false);
          getView().onSaved(Utils.getString(2131296523));
        }

        Timber.e("Network error! Error: %s", t.getLocalizedMessage());
      }
    });
  }
}
