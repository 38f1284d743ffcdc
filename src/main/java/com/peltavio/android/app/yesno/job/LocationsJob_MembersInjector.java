/*
 * Sets the eventBus and api fields of a LocationsJob from two Providers, calling get() on each
 * provider on every injectMembers call; a null job raises a NullPointerException.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LocationsJob_MembersInjector implements MembersInjector<LocationsJob> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<YesNoAPI> apiProvider;

  public LocationsJob_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<YesNoAPI> apiProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up only
    // at the first injection.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LocationsJob> create(
      Provider<EventBus> eventBusProvider, Provider<YesNoAPI> apiProvider) {
    return new LocationsJob_MembersInjector(eventBusProvider, apiProvider);
  }

  @Override
  public void injectMembers(LocationsJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.api = apiProvider.get();
  }
}
