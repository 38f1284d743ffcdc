/*
 * Talks to the remote YesNo API through Retrofit's asynchronous calls to load the profile, check a
 * username and delete the account. Each method enqueues one request and passes the reply to the
 * caller's callback interface. Server errors are logged with Timber and also sent to Crashlytics
 * as a ServerException that carries the error body. The only shared state is the most recent
 * username check, which stops earlier checks from reporting after a newer one has started.
 */
package com.peltavio.android.app.yesno.repository.profile;

import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.CheckUsernameRequest;
import com.peltavio.android.app.yesno.io.request.DeleteAccountRequest;
import com.peltavio.android.app.yesno.io.request.GetProfileRequest;
import com.peltavio.android.app.yesno.io.response.BooleanResponse;
import com.peltavio.android.app.yesno.io.response.CheckUsernameResponse;
import com.peltavio.android.app.yesno.io.response.GetProfileResponse;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RemoteDataSource implements ProfileDataSource {

  /**
   * Retrofit service passed in through the constructor; each request in this class is built from
   * it.
   */
  private YesNoAPI api;

  /**
   * The username check started most recently. Both of its callbacks compare against this field by
   * reference, and each new checkUsername call overwrites it.
   */
  private Call<CheckUsernameResponse> usernameCall;

  public RemoteDataSource(YesNoAPI api) {
    this.api = api;
  }

  @Override
  public void updateProfilePhoto(String imagePath) {

  }

  @Override
  public void saveProfile(Profile profile, SaveProfileCallbacks callbacks) {

  }

  @Override
  public void loadProfile(LoadProfileCallbacks callbacks) {
    // The profile request takes no parameters. A reply is accepted only when the HTTP status is
    // successful and both the body and its result are non-null.
    api.getProfile(new GetProfileRequest()).enqueue(new Callback<GetProfileResponse>() {
      @Override
      public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
        if (response.isSuccessful() && response.body() != null && response.body().result != null) {
          callbacks.onProfileLoaded(response.body().result);
          // This runs after onProfileLoaded, so code inside that callback still sees the previous
          // stored user id, not this profile's id.
          AccountUtils.setUserId(response.body().result.getUserId());
        } else {
          // In this branch the failure is only logged; no callback method is invoked.
          String message = String.format("Server error! Error: %s", NetworkUtils.getErrorBody(response));
          Timber.e(message);
          Crashlytics.logException(new ServerException(message));
        }
      }

      @Override
      public void onFailure(Call<GetProfileResponse> call, Throwable t) {
        Timber.e("Network error! Error: %s", t.getLocalizedMessage());
      }
    });
  }

  @Override
  public void checkUsername(final String username, final CheckUsernameCallbacks callbacks) {
    // Only the latest check reports back, so a slower reply for an earlier name is dropped.
    final Call<CheckUsernameResponse> checkCall = api.checkUsername(new CheckUsernameRequest(username));
    // The field is set before enqueue so both callbacks can compare against it. For example, if
    // "ann" is checked and then "anna", this field holds the "anna" call, and a late reply for
    // "ann" returns early.
    usernameCall = checkCall;
    checkCall.enqueue(new Callback<CheckUsernameResponse>() {
      @Override
      public void onResponse(Call<CheckUsernameResponse> call, Response<CheckUsernameResponse> response) {
        if (checkCall != usernameCall) {
          return;
        }
        if (response.isSuccessful()) {
          // The server's boolean is inverted before it is reported: a result of true reports
          // false.
          callbacks.onUsernameChecked(!response.body().result);
        } else {
          String message = String.format("Server error! Username for check: %s\nError: %s",
                                         username,
                                         NetworkUtils.getErrorBody(response));
          Timber.e(message);
          Crashlytics.logException(new ServerException(message));
          // onError is called first, then onUsernameChecked(false). A failed check therefore ends
          // in the same state as a negative answer.
          callbacks.onError(R.string.server_error);
          callbacks.onUsernameChecked(false);
        }
      }

      @Override
      public void onFailure(Call<CheckUsernameResponse> call, Throwable t) {
        if (checkCall != usernameCall) {
          return;
        }
        Timber.e("Network error!" +
                     " Username for check: %s\nError: %s", username, t.getLocalizedMessage());
        // A network failure follows the same two-step order as a server error, but passes the
        // network_error string instead.
        callbacks.onError(R.string.network_error);
        callbacks.onUsernameChecked(false);
      }
    });
  }

  @Override
  public void updateProfile(String firstName, String lastName, String username) {

  }

  @Override
  public void addTrophy(long trophyId) {

  }

  @Override
  public void deleteAccount(DeleteAccountCallbacks callbacks) {
    api.deleteAccount(new DeleteAccountRequest())
       .enqueue(new Callback<BooleanResponse>() {
         @Override
         public void onResponse(Call<BooleanResponse> call, Response<BooleanResponse> response) {
           // Both conditions must hold. A successful HTTP reply whose result is false takes the
           // error branch and reports delete_account_error.
           if (response.isSuccessful() && response.body().result) {
             callbacks.onAccountDeleted();
           } else {
             String message = String.format("Server error! Error: %s", NetworkUtils.getErrorBody(response));
             Timber.e(message);
             Crashlytics.logException(new ServerException(message));
             callbacks.onError(R.string.delete_account_error);
           }
         }

         @Override
         public void onFailure(Call<BooleanResponse> call, Throwable t) {
           Timber.e("Network error! Error: %s", t.getLocalizedMessage());
           // A network failure reports the same string resource as a server-side failure, so the
           // caller gets the same message either way.
           callbacks.onError(R.string.delete_account_error);
         }
       });
  }

  @Override
  public void decrementUnreadQuestions() {

  }

  @Override
  public void decrementUnreadAnswers() {

  }

  @Override
  public void close() {

  }
}
