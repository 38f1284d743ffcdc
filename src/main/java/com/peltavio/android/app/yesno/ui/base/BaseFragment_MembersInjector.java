/*
 * A Dagger members injector for BaseFragment; injectMembers and the static injectEventBus both
 * take one value from the event bus provider and assign it to the instance's eventBus field.
 */
package com.peltavio.android.app.yesno.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<EventBus> eventBusProvider;

  public BaseFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<EventBus> eventBusProvider) {
    return new BaseFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null instance is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectEventBus(
      BaseFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
