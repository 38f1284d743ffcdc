/*
 * Fills a CommentsFragment's injected members from an event bus provider and a presenter provider.
 * injectMembers rejects null, then passes the instance to the base fragment injector for the event
 * bus and to the base presenter fragment injector for the presenter, in that order; this class
 * assigns no field itself.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CommentsActivity_CommentsFragment_MembersInjector implements MembersInjector<CommentsActivity.CommentsFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<QuestionContract.Presenter> presenterProvider;

  public CommentsActivity_CommentsFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<QuestionContract.Presenter> presenterProvider) {
    // Assertions run only when enabled, so without them a null provider is stored and fails only
    // when injection uses it.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentsActivity.CommentsFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<QuestionContract.Presenter> presenterProvider) {
    return new CommentsActivity_CommentsFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CommentsActivity.CommentsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
