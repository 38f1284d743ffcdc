/*
 * Sets a UsersFeedPresenter's repository and jobManager fields from two Providers given at
 * construction; create is the factory form of the constructor. injectMembers calls get on each
 * provider, so each injection takes whatever instance the provider returns at that moment. The
 * asserts reject null providers only when assertions are enabled.
 */
package com.peltavio.android.app.yesno.ui.users;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.repository.users.UsersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsersFeedPresenter_MembersInjector
    implements MembersInjector<UsersFeedPresenter> {
  private final Provider<UsersRepository> repositoryProvider;

  private final Provider<JobManager> jobManagerProvider;

  public UsersFeedPresenter_MembersInjector(
      Provider<UsersRepository> repositoryProvider, Provider<JobManager> jobManagerProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<UsersFeedPresenter> create(
      Provider<UsersRepository> repositoryProvider, Provider<JobManager> jobManagerProvider) {
    return new UsersFeedPresenter_MembersInjector(repositoryProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(UsersFeedPresenter instance) {
    // A null presenter throws before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private fields directly, so this class must stay in the presenter's
    // package.
    instance.repository = repositoryProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
