/*
 * Dagger members injector that sets LocationProvider's package-visible jobManager field from a
 * provider, asking the provider again on each injectMembers call. A null instance is rejected with
 * a NullPointerException.
 */
package com.peltavio.android.app.yesno.helper;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationProvider_MembersInjector implements MembersInjector<LocationProvider> {
  private final Provider<JobManager> jobManagerProvider;

  public LocationProvider_MembersInjector(Provider<JobManager> jobManagerProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted here
    // and fails only when get is called.
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(LocationProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static MembersInjector<LocationProvider> create(Provider<JobManager> jobManagerProvider) {
    return new LocationProvider_MembersInjector(jobManagerProvider);
  }
}
