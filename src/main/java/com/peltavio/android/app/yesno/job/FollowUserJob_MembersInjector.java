/*
 * Assigns a FollowUserJob's package-visible yesNoApi from a provider held since construction.
 * injectMembers rejects a null job with NullPointerException and calls get() on each use.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowUserJob_MembersInjector implements MembersInjector<FollowUserJob> {
  private final Provider<YesNoAPI> yesNoApiProvider;

  public FollowUserJob_MembersInjector(Provider<YesNoAPI> yesNoApiProvider) {
    // Checked only when Java assertions are enabled.
    assert yesNoApiProvider != null;
    this.yesNoApiProvider = yesNoApiProvider;
  }

  public static MembersInjector<FollowUserJob> create(Provider<YesNoAPI> yesNoApiProvider) {
    return new FollowUserJob_MembersInjector(yesNoApiProvider);
  }

  @Override
  public void injectMembers(FollowUserJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.yesNoApi = yesNoApiProvider.get();
  }
}
