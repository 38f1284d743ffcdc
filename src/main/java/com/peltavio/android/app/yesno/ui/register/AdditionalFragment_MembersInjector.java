/*
 * Injects an AdditionalFragment by calling the base classes' static injectors. The EventBus field
 * is set through BaseFragment_MembersInjector and the presenter through
 * BasePresenterFragment_MembersInjector, each reading from its stored provider. Both providers are
 * fixed at construction, and injectMembers adds nothing of its own beyond the null check.
 */
package com.peltavio.android.app.yesno.ui.register;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AdditionalFragment_MembersInjector
    implements MembersInjector<AdditionalFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<RegisterContract.AdditionalPresenter> presenterProvider;

  public AdditionalFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<RegisterContract.AdditionalPresenter> presenterProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdditionalFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<RegisterContract.AdditionalPresenter> presenterProvider) {
    return new AdditionalFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AdditionalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is injected before the presenter, base class first.
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
