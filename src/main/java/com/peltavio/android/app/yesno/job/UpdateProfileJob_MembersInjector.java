/*
 * Sets the api field of an UpdateProfileJob from a Dagger Provider. A fresh get() is taken on
 * every injectMembers call, so sharing depends on the provider's scope.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateProfileJob_MembersInjector implements MembersInjector<UpdateProfileJob> {
  private final Provider<YesNoAPI> apiProvider;

  public UpdateProfileJob_MembersInjector(Provider<YesNoAPI> apiProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<UpdateProfileJob> create(Provider<YesNoAPI> apiProvider) {
    return new UpdateProfileJob_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(UpdateProfileJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }
}
