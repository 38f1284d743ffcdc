/*
 * Fills an AddQuestionJob's package-visible yesNoApi and transferUtility fields from two providers
 * held since construction; AddQuestionJob.inject relies on this before onRun. injectMembers
 * rejects a null job with NullPointerException and calls get() on each provider every time it
 * runs.
 */
package com.peltavio.android.app.yesno.job;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddQuestionJob_MembersInjector implements MembersInjector<AddQuestionJob> {
  private final Provider<YesNoAPI> yesNoApiProvider;

  private final Provider<TransferUtility> transferUtilityProvider;

  public AddQuestionJob_MembersInjector(
      Provider<YesNoAPI> yesNoApiProvider, Provider<TransferUtility> transferUtilityProvider) {
    // Checked only when Java assertions are enabled.
    assert yesNoApiProvider != null;
    this.yesNoApiProvider = yesNoApiProvider;
    assert transferUtilityProvider != null;
    this.transferUtilityProvider = transferUtilityProvider;
  }

  public static MembersInjector<AddQuestionJob> create(
      Provider<YesNoAPI> yesNoApiProvider, Provider<TransferUtility> transferUtilityProvider) {
    return new AddQuestionJob_MembersInjector(yesNoApiProvider, transferUtilityProvider);
  }

  @Override
  public void injectMembers(AddQuestionJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.yesNoApi = yesNoApiProvider.get();
    instance.transferUtility = transferUtilityProvider.get();
  }
}
