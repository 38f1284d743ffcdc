/*
 * Sets a CreateThreadPresenter's usersRepository field from a single provider, reading a value
 * from it on each injectMembers call.
 */
package com.peltavio.android.app.yesno.ui.messages.create;

import com.peltavio.android.app.yesno.repository.users.UsersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateThreadPresenter_MembersInjector
    implements MembersInjector<CreateThreadPresenter> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  public CreateThreadPresenter_MembersInjector(Provider<UsersRepository> usersRepositoryProvider) {
    // The null check runs only when Java assertions are enabled; otherwise a null provider fails
    // later, at injection.
    assert usersRepositoryProvider != null;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  public static MembersInjector<CreateThreadPresenter> create(
      Provider<UsersRepository> usersRepositoryProvider) {
    return new CreateThreadPresenter_MembersInjector(usersRepositoryProvider);
  }

  @Override
  public void injectMembers(CreateThreadPresenter instance) {
    // A null presenter is rejected before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.usersRepository = usersRepositoryProvider.get();
  }
}
