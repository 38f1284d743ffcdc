/*
 * Fills a SendFragment's injected members, the event bus and the presenter, from two providers. It
 * does this by passing the instance to the injector helpers of the base fragment classes.
 */
package com.peltavio.android.app.yesno.ui.compose;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SendFragment_MembersInjector
    implements MembersInjector<SendFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ComposeContract.Presenter> presenterProvider;

  public SendFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ComposeContract.Presenter> presenterProvider) {
    // assert runs only when assertions are enabled, so without them a null provider is stored here
    // unchecked.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<ComposeContract.Presenter> presenterProvider) {
    return new SendFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SendFragment instance) {
    // A null fragment fails at once with a NullPointerException instead of partway through
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is injected before the presenter, each through its base class's static helper.
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
