/*
 * Supplies an AddMultimediaMessageJob with its API client and S3 TransferUtility by assigning its
 * package-visible api and transferUtility fields from two providers. The constructor and create
 * keep the providers. injectMembers calls get() on each provider every time it runs, so a job
 * restored from persistence can be filled again.
 */
package com.peltavio.android.app.yesno.job;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMultimediaMessageJob_MembersInjector
    implements MembersInjector<AddMultimediaMessageJob> {
  private final Provider<YesNoAPI> yesNoApiProvider;

  private final Provider<TransferUtility> transferUtilityProvider;

  public AddMultimediaMessageJob_MembersInjector(
      Provider<YesNoAPI> yesNoApiProvider, Provider<TransferUtility> transferUtilityProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at get().
    assert yesNoApiProvider != null;
    this.yesNoApiProvider = yesNoApiProvider;
    assert transferUtilityProvider != null;
    this.transferUtilityProvider = transferUtilityProvider;
  }

  public static MembersInjector<AddMultimediaMessageJob> create(
      Provider<YesNoAPI> yesNoApiProvider, Provider<TransferUtility> transferUtilityProvider) {
    return new AddMultimediaMessageJob_MembersInjector(yesNoApiProvider, transferUtilityProvider);
  }

  @Override
  public void injectMembers(AddMultimediaMessageJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = yesNoApiProvider.get();
    instance.transferUtility = transferUtilityProvider.get();
  }
}
