/*
 * Sets the api field of a GetQuestionJob from a Provider, calling get() on each injectMembers call
 * and throwing a NullPointerException for a null job.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetQuestionJob_MembersInjector implements MembersInjector<GetQuestionJob> {
  private final Provider<YesNoAPI> apiProvider;

  public GetQuestionJob_MembersInjector(Provider<YesNoAPI> apiProvider) {
    // Checked only when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<GetQuestionJob> create(Provider<YesNoAPI> apiProvider) {
    return new GetQuestionJob_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(GetQuestionJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }
}
