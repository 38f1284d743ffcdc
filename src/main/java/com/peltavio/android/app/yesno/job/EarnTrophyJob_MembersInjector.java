/*
 * Assigns an EarnTrophyJob's package-visible yesNoApi from a provider held since construction.
 * injectMembers rejects a null job with NullPointerException and calls get() on each use.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarnTrophyJob_MembersInjector implements MembersInjector<EarnTrophyJob> {
  private final Provider<YesNoAPI> yesNoApiProvider;

  public EarnTrophyJob_MembersInjector(Provider<YesNoAPI> yesNoApiProvider) {
    // Checked only when Java assertions are enabled.
    assert yesNoApiProvider != null;
    this.yesNoApiProvider = yesNoApiProvider;
  }

  public static MembersInjector<EarnTrophyJob> create(Provider<YesNoAPI> yesNoApiProvider) {
    return new EarnTrophyJob_MembersInjector(yesNoApiProvider);
  }

  @Override
  public void injectMembers(EarnTrophyJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.yesNoApi = yesNoApiProvider.get();
  }
}
