/*
 * Dagger members injector that sets the transient api field of an AcceptThreadJob from a provider,
 * which is how a job restored from storage gets its API client again.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcceptThreadJob_MembersInjector implements MembersInjector<AcceptThreadJob> {
  private final Provider<YesNoAPI> apiProvider;

  public AcceptThreadJob_MembersInjector(Provider<YesNoAPI> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AcceptThreadJob> create(Provider<YesNoAPI> apiProvider) {
    return new AcceptThreadJob_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(AcceptThreadJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs only after the null check above; the provider is asked on every call, so its scope
    // decides whether instances are shared.
    instance.api = apiProvider.get();
  }
}
