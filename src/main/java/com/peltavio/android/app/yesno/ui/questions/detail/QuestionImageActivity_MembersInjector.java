/*
 * Injects an EventBus and a QuestionContract presenter into a QuestionImageActivity by delegating
 * to the base activity injectors, the event bus first and then the presenter. create and the
 * constructor only store the two providers, and the null asserts take effect only when assertions
 * are enabled. A null instance throws NullPointerException before anything is injected.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import com.peltavio.android.app.yesno.ui.base.BaseActivity_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class QuestionImageActivity_MembersInjector implements MembersInjector<QuestionImageActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<QuestionContract.Presenter> presenterProvider;

  public QuestionImageActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<QuestionContract.Presenter> presenterProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionImageActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<QuestionContract.Presenter> presenterProvider) {
    return new QuestionImageActivity_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(QuestionImageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields belong to base classes, so their own injectors fill them from the stored
    // providers.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
