/*
 * Injects a MessagesFragment's dependencies. It holds providers for the event bus and the messages
 * presenter, and injectMembers passes them to the base-class injectors, event bus first and
 * presenter second.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MessagesActivity_MessagesFragment_MembersInjector implements MembersInjector<MessagesActivity.MessagesFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<MessagesContract.Presenter> presenterProvider;

  public MessagesActivity_MessagesFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<MessagesContract.Presenter> presenterProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise null providers are
    // accepted here.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessagesActivity.MessagesFragment> create(Provider<EventBus> eventBusProvider, Provider<MessagesContract.Presenter> presenterProvider) {  
      return new MessagesActivity_MessagesFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MessagesActivity.MessagesFragment instance) {  
    // A null fragment fails here with a NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }

}
