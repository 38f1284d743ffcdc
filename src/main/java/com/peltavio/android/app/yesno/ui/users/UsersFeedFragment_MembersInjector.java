/*
 * Injects a UsersFeedFragment's dependencies: the EventBus through the BaseFragment injector and
 * the presenter through the BasePresenterFragment injector, each drawn from a Provider held since
 * construction. create is a factory equal to the constructor. The asserts reject null providers
 * only when assertions are enabled.
 */
package com.peltavio.android.app.yesno.ui.users;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UsersFeedFragment_MembersInjector implements MembersInjector<UsersFeedFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<UsersFeedContract.Presenter> presenterProvider;

  public UsersFeedFragment_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<UsersFeedContract.Presenter> presenterProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UsersFeedFragment> create(
      Provider<EventBus> eventBusProvider, Provider<UsersFeedContract.Presenter> presenterProvider) {
    return new UsersFeedFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UsersFeedFragment instance) {
    // A null fragment fails at once with a clear message instead of failing inside a base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
