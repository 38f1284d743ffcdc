/*
 * Fills a QuestionsTabFragment's injected fields from two Dagger providers, one for the event bus
 * and one for the explore presenter. It does this through the base-class injectors, which own
 * those fields.
 */
package com.peltavio.android.app.yesno.ui.explore;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class QuestionsTabFragment_MembersInjector
    implements MembersInjector<QuestionsTabFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ExploreContract.Presenter> presenterProvider;

  public QuestionsTabFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ExploreContract.Presenter> presenterProvider) {  
    // These checks run only when assertions are enabled; with them off, a null provider is stored
    // and fails later on use.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(QuestionsTabFragment instance) {  
    // A null instance fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is set first, then the presenter; both fields live in the base classes, so
    // their injectors do the writing.
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<QuestionsTabFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<ExploreContract.Presenter> presenterProvider) {  
      // Static factory that does the same as calling the constructor.
      return new QuestionsTabFragment_MembersInjector(eventBusProvider, presenterProvider);
  }
}
