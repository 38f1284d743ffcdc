/*
 * Sets the api field of a GetMessageJob from a Provider, calling get() on every injectMembers
 * call; a null job raises a NullPointerException.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetMessageJob_MembersInjector implements MembersInjector<GetMessageJob> {
  private final Provider<YesNoAPI> apiProvider;

  public GetMessageJob_MembersInjector(Provider<YesNoAPI> apiProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<GetMessageJob> create(Provider<YesNoAPI> apiProvider) {
    return new GetMessageJob_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(GetMessageJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }
}
