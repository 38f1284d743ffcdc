/*
 * A Dagger members injector for BasePresenterActivity that sets both the inherited eventBus field
 * and the presenter field from their providers.
 */
package com.peltavio.android.app.yesno.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BasePresenterActivity_MembersInjector<T extends IBasePresenter>
    implements MembersInjector<BasePresenterActivity<T>> {
  private Provider<EventBus> eventBusProvider;

  private Provider<T> presenterProvider;

  @Override
  public void injectMembers(BasePresenterActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that sets only the presenter field, taking one value from the given provider.
   */
  public static <T extends IBasePresenter> void injectPresenter(
      BasePresenterActivity<T> instance, Provider<T> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
