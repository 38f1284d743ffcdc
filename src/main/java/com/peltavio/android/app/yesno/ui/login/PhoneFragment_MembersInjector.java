/*
 * Dagger members injector for PhoneFragment. It holds the event bus and presenter providers and,
 * on each injectMembers call, forwards them to the base-class injectors, which set the inherited
 * fields.
 */
package com.peltavio.android.app.yesno.ui.login;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Injects only through the base-class injectors: first the base fragment's event bus, then
 * BasePresenterFragment's presenter.
 */
public final class PhoneFragment_MembersInjector implements MembersInjector<PhoneFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<LoginContract.PhonePresenter> presenterProvider;

  public PhoneFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<LoginContract.PhonePresenter> presenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * A static factory that does nothing beyond calling the constructor.
   */
  public static MembersInjector<PhoneFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<LoginContract.PhonePresenter> presenterProvider) {
    return new PhoneFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PhoneFragment instance) {
    // A null target fails fast with a NullPointerException, so neither provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched from the providers on every injection, so the providers' scopes decide
    // whether a fragment that is recreated gets the same bus and presenter or new ones.
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
