/*
 * Sets the api field of an UnfollowUserJob from a Dagger Provider. Each injectMembers call asks
 * the provider again.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnfollowUserJob_MembersInjector implements MembersInjector<UnfollowUserJob> {
  private final Provider<YesNoAPI> apiProvider;

  public UnfollowUserJob_MembersInjector(Provider<YesNoAPI> apiProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<UnfollowUserJob> create(Provider<YesNoAPI> apiProvider) {
    return new UnfollowUserJob_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(UnfollowUserJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }
}
