/*
 * Dagger members injector that sets the transient api field of an AddMessageJob, restoring the API
 * client on a job rebuilt from storage.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMessageJob_MembersInjector implements MembersInjector<AddMessageJob> {
  private final Provider<YesNoAPI> apiProvider;

  public AddMessageJob_MembersInjector(Provider<YesNoAPI> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AddMessageJob> create(Provider<YesNoAPI> apiProvider) {
    return new AddMessageJob_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(AddMessageJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reached only for a non-null job; the provider is asked each time, so its scope decides
    // whether the client is shared.
    instance.api = apiProvider.get();
  }
}
