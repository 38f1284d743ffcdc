/*
 * Sets the api field of a ProcessPushMessageJob from a Provider, calling get() on each
 * injectMembers call and throwing a NullPointerException for a null job.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessPushMessageJob_MembersInjector
    implements MembersInjector<ProcessPushMessageJob> {
  private final Provider<YesNoAPI> apiProvider;

  public ProcessPushMessageJob_MembersInjector(Provider<YesNoAPI> apiProvider) {
    // Evaluated only when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ProcessPushMessageJob> create(Provider<YesNoAPI> apiProvider) {
    return new ProcessPushMessageJob_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ProcessPushMessageJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }
}
