/*
 * Injects a ComposeFragment's dependencies from two providers, an EventBus and a
 * ComposeContract.Presenter. The constructor only stores the providers, and injectMembers hands
 * them to the base-class injectors: the BaseFragment event-bus step runs first, then the
 * BasePresenterFragment presenter step.
 */
package com.peltavio.android.app.yesno.ui.compose;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ComposeFragment_MembersInjector
    implements MembersInjector<ComposeFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ComposeContract.Presenter> presenterProvider;

  public ComposeFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ComposeContract.Presenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as is.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComposeFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<ComposeContract.Presenter> presenterProvider) {
    return new ComposeFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ComposeFragment instance) {
    // A null fragment fails here with a message, before either base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.<ComposeContract.Presenter>injectPresenter(
        instance, presenterProvider);
  }
}
