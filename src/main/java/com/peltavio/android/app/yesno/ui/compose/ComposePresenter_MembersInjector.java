/*
 * Injects ComposePresenter's four dependencies, the users, locations and questions repositories
 * and the JobManager. Each injectMembers call asks every provider for a value once and assigns it
 * straight into the presenter's package-private fields. create is a static factory that only calls
 * the constructor.
 */
package com.peltavio.android.app.yesno.ui.compose;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.repository.locations.LocationsRepository;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;
import com.peltavio.android.app.yesno.repository.users.UsersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComposePresenter_MembersInjector
    implements MembersInjector<ComposePresenter> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<LocationsRepository> locationsRepositoryProvider;

  private final Provider<QuestionsRepository> questionsRepositoryProvider;

  private final Provider<JobManager> jobManagerProvider;

  public ComposePresenter_MembersInjector(
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<LocationsRepository> locationsRepositoryProvider,
      Provider<QuestionsRepository> questionsRepositoryProvider,
      Provider<JobManager> jobManagerProvider) {
    // These asserts run only with assertions enabled; without them a null provider is kept and
    // fails with a NullPointerException at the first injectMembers.
    assert usersRepositoryProvider != null;
    this.usersRepositoryProvider = usersRepositoryProvider;
    assert locationsRepositoryProvider != null;
    this.locationsRepositoryProvider = locationsRepositoryProvider;
    assert questionsRepositoryProvider != null;
    this.questionsRepositoryProvider = questionsRepositoryProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ComposePresenter> create(
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<LocationsRepository> locationsRepositoryProvider,
      Provider<QuestionsRepository> questionsRepositoryProvider,
      Provider<JobManager> jobManagerProvider) {
    return new ComposePresenter_MembersInjector(
        usersRepositoryProvider,
        locationsRepositoryProvider,
        questionsRepositoryProvider,
        jobManagerProvider);
  }

  @Override
  public void injectMembers(ComposePresenter instance) {
    // A null presenter is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried again on every injection, so whether two presenters share a repository
    // instance depends on each provider's scope.
    instance.usersRepository = usersRepositoryProvider.get();
    instance.locationsRepository = locationsRepositoryProvider.get();
    instance.questionsRepository = questionsRepositoryProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
