/*
 * Sets the api field of a ReportUserJob from a Dagger Provider. The provider's get() is called on
 * every injectMembers call, so sharing depends on its scope.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportUserJob_MembersInjector implements MembersInjector<ReportUserJob> {
  private final Provider<YesNoAPI> apiProvider;

  public ReportUserJob_MembersInjector(Provider<YesNoAPI> apiProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ReportUserJob> create(Provider<YesNoAPI> apiProvider) {
    return new ReportUserJob_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ReportUserJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }
}
