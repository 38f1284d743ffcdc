/*
 * Sets the api field of a RejectThreadJob from a Dagger Provider. Each injectMembers call takes a
 * fresh get(), so the provider's scope decides whether jobs share one API object.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RejectThreadJob_MembersInjector implements MembersInjector<RejectThreadJob> {
  private final Provider<YesNoAPI> apiProvider;

  public RejectThreadJob_MembersInjector(Provider<YesNoAPI> apiProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<RejectThreadJob> create(Provider<YesNoAPI> apiProvider) {
    return new RejectThreadJob_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(RejectThreadJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }
}
