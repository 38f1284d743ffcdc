/*
 * Dagger MembersInjector for QuestionStatsActivity. It injects the event bus and the presenter by
 * delegating to the base activity injectors, which handle those fields.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import com.peltavio.android.app.yesno.ui.base.BaseActivity_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class QuestionStatsActivity_MembersInjector implements MembersInjector<QuestionStatsActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<QuestionContract.Presenter> presenterProvider;

  public QuestionStatsActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<QuestionContract.Presenter> presenterProvider) {
    // These asserts run only when JVM assertions are enabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionStatsActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<QuestionContract.Presenter> presenterProvider) {
    return new QuestionStatsActivity_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(QuestionStatsActivity instance) {
    // A null activity is rejected before either base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is injected first, then the presenter, and each base injector is handed its
    // provider.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
