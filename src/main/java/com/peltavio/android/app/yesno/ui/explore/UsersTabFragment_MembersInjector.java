/*
 * Dagger members injector for UsersTabFragment. It holds providers for the event bus and the
 * explore presenter. On injection it passes each provider to the base-class injector named for
 * that field, the event bus before the presenter. A null fragment is rejected with
 * NullPointerException before anything is set.
 */
package com.peltavio.android.app.yesno.ui.explore;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UsersTabFragment_MembersInjector implements MembersInjector<UsersTabFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ExploreContract.Presenter> presenterProvider;

  public UsersTabFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ExploreContract.Presenter> presenterProvider) {
    // These asserts only check the providers when Java assertions are enabled; otherwise a null
    // provider is stored unchanged.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that calls the constructor with the two providers it receives.
   */
  public static MembersInjector<UsersTabFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<ExploreContract.Presenter> presenterProvider) {
    return new UsersTabFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UsersTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
