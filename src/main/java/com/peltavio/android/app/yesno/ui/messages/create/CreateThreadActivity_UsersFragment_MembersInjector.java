/*
 * Fills a UsersFragment's injected fields from two providers. The event bus is handed to the base
 * fragment's injector and the presenter to the presenter fragment's injector, so both fields live
 * in parent classes. The constructor or create keeps the providers, and injectMembers reads them
 * on each call.
 */
package com.peltavio.android.app.yesno.ui.messages.create;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CreateThreadActivity_UsersFragment_MembersInjector
    implements MembersInjector<CreateThreadActivity.UsersFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CreateThreadContract.Presenter> presenterProvider;

  public CreateThreadActivity_UsersFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<CreateThreadContract.Presenter> presenterProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null provider is kept and
    // fails at the first injection.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateThreadActivity.UsersFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<CreateThreadContract.Presenter> presenterProvider) {
    return new CreateThreadActivity_UsersFragment_MembersInjector(
        eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CreateThreadActivity.UsersFragment instance) {
    // A null fragment is rejected before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    // UsersFragment's injectPresenters reaches this injector through component.inject, and the
    // event bus is set before the presenter.
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
