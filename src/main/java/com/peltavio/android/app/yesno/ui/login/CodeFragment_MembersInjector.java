/*
 * Dagger members injector for CodeFragment. It keeps one provider for each injected field. On
 * every injectMembers call it passes the providers to the base-class injectors, which fetch the
 * values and set them.
 */
package com.peltavio.android.app.yesno.ui.login;

import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Injects only through the base-class injectors: first the base fragment's event bus, then
 * BasePresenterFragment's presenter.
 */
public final class CodeFragment_MembersInjector implements MembersInjector<CodeFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<LoginContract.CodePresenter> presenterProvider;

  public CodeFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<LoginContract.CodePresenter> presenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * A static factory that only wraps the constructor.
   */
  public static MembersInjector<CodeFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<LoginContract.CodePresenter> presenterProvider) {
    return new CodeFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CodeFragment instance) {
    // A null fragment is rejected with a NullPointerException before either provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are consulted again on each call, so whether the fragment gets a shared or a
    // fresh bus and presenter depends on how those providers are scoped.
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BasePresenterFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
