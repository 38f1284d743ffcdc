/*
 * Injects a QuestionsFeedFragment by passing its providers to the base class injectors, the event
 * bus first and then the presenter. create is a static factory for the same constructor.
 */
package com.peltavio.android.app.yesno.ui.questions.feed;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class QuestionsFeedFragment_MembersInjector implements MembersInjector<QuestionsFeedFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<QuestionsFeedContract.QuestionsPresenter> presenterProvider;

  public QuestionsFeedFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<QuestionsFeedContract.QuestionsPresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored without any check.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionsFeedFragment> create(
      Provider<EventBus> eventBusProvider, Provider<QuestionsFeedContract.QuestionsPresenter> presenterProvider) {
    return new QuestionsFeedFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(QuestionsFeedFragment instance) {
    // A null fragment fails here with a message, before either base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
