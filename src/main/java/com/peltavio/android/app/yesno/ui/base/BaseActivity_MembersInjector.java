/*
 * A Dagger members injector for BaseActivity: it holds an event bus provider and assigns one
 * provided value to the instance's eventBus field.
 */
package com.peltavio.android.app.yesno.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<EventBus> eventBusProvider;

  public BaseActivity_MembersInjector(Provider<EventBus> eventBusProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<EventBus> eventBusProvider) {
    return new BaseActivity_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null instance fails with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Static form that sets the field from any provider without building an injector.
   */
  public static void injectEventBus(
      BaseActivity instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
