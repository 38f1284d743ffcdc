/*
 * Dagger members injector that sets the receiver's usersRepository field from a provider. Each
 * injectMembers call asks the provider again, so whether receivers share one repository depends on
 * how the provider is scoped.
 */
package com.peltavio.android.app.yesno.gcm.receiver;

import com.peltavio.android.app.yesno.repository.users.UsersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowUserReceiver_MembersInjector implements MembersInjector<FollowUserReceiver> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  public FollowUserReceiver_MembersInjector(Provider<UsersRepository> usersRepositoryProvider) {
    assert usersRepositoryProvider != null;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public void injectMembers(FollowUserReceiver instance) {
    // A null instance fails fast with a NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.usersRepository = usersRepositoryProvider.get();
  }

  public static MembersInjector<FollowUserReceiver> create(Provider<UsersRepository> usersRepositoryProvider) {
    return new FollowUserReceiver_MembersInjector(usersRepositoryProvider);
  }
}
