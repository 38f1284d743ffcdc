/*
 * Fills the activity's injected fields, the event bus and the presenter, each from its Provider,
 * using the injectors of the two base classes. The event bus is set before the presenter.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import com.peltavio.android.app.yesno.ui.base.BaseActivity_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class QuestionDetailActivity_MembersInjector implements MembersInjector<QuestionDetailActivity> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<QuestionContract.Presenter> presenterProvider;

  public QuestionDetailActivity_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<QuestionContract.Presenter> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionDetailActivity> create(
      Provider<EventBus> eventBusProvider, Provider<QuestionContract.Presenter> presenterProvider) {
    return new QuestionDetailActivity_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(QuestionDetailActivity instance) {
    // A null activity fails at once with a NullPointerException, before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
