/*
 * Fills a LocalFeedFragment by handing each provider to the matching base-class injector, the
 * event bus first and then the presenter.
 */
package com.peltavio.android.app.yesno.ui.questions.feed.local;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LocalFeedFragment_MembersInjector implements MembersInjector<LocalFeedFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<LocalFeedContract.QuestionsPresenter> presenterProvider;

  public LocalFeedFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<LocalFeedContract.QuestionsPresenter> presenterProvider) {  
    // Null providers are rejected here only when assertions are enabled at runtime.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocalFeedFragment> create(Provider<EventBus> eventBusProvider, Provider<LocalFeedContract.QuestionsPresenter> presenterProvider) {  
      return new LocalFeedFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LocalFeedFragment instance) {  
    // A null fragment is refused before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both injections go through static helpers of the base classes, so this class sets no field
    // itself.
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
