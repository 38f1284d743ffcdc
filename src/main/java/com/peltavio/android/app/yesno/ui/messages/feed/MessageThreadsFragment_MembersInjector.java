/*
 * Fills the fragment's inherited injection points, the event bus of the base fragment and the
 * presenter of the base presenter fragment. Each injectMembers call passes the providers to the
 * static helpers of those base-class injectors instead of setting fields itself.
 */
package com.peltavio.android.app.yesno.ui.messages.feed;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MessageThreadsFragment_MembersInjector
    implements MembersInjector<MessageThreadsFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<MessagesFeedContract.Presenter> presenterProvider;

  public MessageThreadsFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<MessagesFeedContract.Presenter> presenterProvider) {
    // These checks run only with assertions enabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageThreadsFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<MessagesFeedContract.Presenter> presenterProvider) {
    return new MessageThreadsFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MessageThreadsFragment instance) {
    // Fails with NullPointerException before either helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
