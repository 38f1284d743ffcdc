/*
 * Fills a MainActivity's injected fields from three Dagger providers. The event bus goes through
 * the base activity's injector, and the profile and locations repositories are set directly on the
 * activity. The constructor or create keeps the providers, and each injectMembers call then reads
 * one value from each of them.
 */
package com.peltavio.android.app.yesno.ui.main;

import com.peltavio.android.app.yesno.repository.locations.LocationsRepository;
import com.peltavio.android.app.yesno.repository.profile.ProfileRepository;
import com.peltavio.android.app.yesno.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<LocationsRepository> locationsRepositoryProvider;

  public MainActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<LocationsRepository> locationsRepositoryProvider) {
    // These asserts only check for null providers when Java assertions are enabled; otherwise a
    // null provider is stored and fails later, inside injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert locationsRepositoryProvider != null;
    this.locationsRepositoryProvider = locationsRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<LocationsRepository> locationsRepositoryProvider) {
    return new MainActivity_MembersInjector(
        eventBusProvider, profileRepositoryProvider, locationsRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus field belongs to the base activity, so the base injector sets it, and it is
    // set before the two repositories.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    // The provider is asked again on every call, so whether the same repository object comes back
    // depends on the provider's scope.
    instance.profileRepository = profileRepositoryProvider.get();
    instance.locationsRepository = locationsRepositoryProvider.get();
  }
}
