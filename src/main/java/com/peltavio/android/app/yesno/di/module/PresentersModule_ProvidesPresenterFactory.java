/*
 * Dagger Factory that yields the users feed presenter, feeding a User.Type from typeProvider into
 * provideUsersPresenter on the wrapped module.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.users.UsersFeedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvidesPresenterFactory implements Factory<UsersFeedContract.Presenter> {
  private final PresentersModule module;
  private final Provider<User.Type> typeProvider;

  public PresentersModule_ProvidesPresenterFactory(PresentersModule module, Provider<User.Type> typeProvider) {  
    assert module != null;
    this.module = module;
    assert typeProvider != null;
    this.typeProvider = typeProvider;
  }

  @Override
  public UsersFeedContract.Presenter get() {  
    // typeProvider is queried on every get(), but the type reaches a UsersFeedPresenter only when
    // the module has none to return and builds one.
    return Preconditions.checkNotNull(module.provideUsersPresenter(typeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UsersFeedContract.Presenter> create(PresentersModule module, Provider<User.Type> typeProvider) {  
    return new PresentersModule_ProvidesPresenterFactory(module, typeProvider);
  }
}
