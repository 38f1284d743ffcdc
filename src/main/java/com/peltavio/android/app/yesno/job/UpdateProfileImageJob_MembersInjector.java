/*
 * Sets the two injected fields of an UpdateProfileImageJob, the API and the S3 TransferUtility,
 * from Dagger Providers. create just wraps the constructor. Each injectMembers call takes a fresh
 * get() from both providers, so their scopes decide whether jobs share objects. A null job throws
 * NullPointerException before any field is touched.
 */
package com.peltavio.android.app.yesno.job;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateProfileImageJob_MembersInjector implements MembersInjector<UpdateProfileImageJob> {
  private final Provider<YesNoAPI> apiProvider;

  private final Provider<TransferUtility> transferUtilityProvider;

  public UpdateProfileImageJob_MembersInjector(
      Provider<YesNoAPI> apiProvider, Provider<TransferUtility> transferUtilityProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert transferUtilityProvider != null;
    this.transferUtilityProvider = transferUtilityProvider;
  }

  public static MembersInjector<UpdateProfileImageJob> create(
      Provider<YesNoAPI> apiProvider, Provider<TransferUtility> transferUtilityProvider) {
    return new UpdateProfileImageJob_MembersInjector(apiProvider, transferUtilityProvider);
  }

  @Override
  public void injectMembers(UpdateProfileImageJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    // Without this field the upload step in onRun has no TransferUtility to use, so both
    // assignments must happen before the job runs.
    instance.transferUtility = transferUtilityProvider.get();
  }
}
