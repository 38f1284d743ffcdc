/*
 * Sets the five injected fields of an ExplorePresenter (four repositories and the job manager),
 * each from its own Dagger provider. The constructor or the static create takes the providers.
 * injectMembers writes the package-private fields directly.
 */
package com.peltavio.android.app.yesno.ui.explore;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.repository.explore.ExploreRepository;
import com.peltavio.android.app.yesno.repository.locations.LocationsRepository;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;
import com.peltavio.android.app.yesno.repository.users.UsersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExplorePresenter_MembersInjector
    implements MembersInjector<ExplorePresenter> {
  /**
   * One provider per injected field; whether each get returns a new or a shared instance depends
   * on the binding.
   */
  private final Provider<LocationsRepository> locationsRepositoryProvider;

  private final Provider<QuestionsRepository> questionsRepositoryProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<ExploreRepository> exploreRepositoryProvider;

  private final Provider<JobManager> jobManagerProvider;

  public ExplorePresenter_MembersInjector(
      Provider<LocationsRepository> locationsRepositoryProvider,
      Provider<QuestionsRepository> questionsRepositoryProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<ExploreRepository> exploreRepositoryProvider,
      Provider<JobManager> jobManagerProvider) {  
    // These checks run only when assertions are enabled; with them off, a null provider is stored
    // and fails on its first get.
    assert locationsRepositoryProvider != null;
    this.locationsRepositoryProvider = locationsRepositoryProvider;  
    assert questionsRepositoryProvider != null;
    this.questionsRepositoryProvider = questionsRepositoryProvider;  
    assert usersRepositoryProvider != null;
    this.usersRepositoryProvider = usersRepositoryProvider;  
    assert exploreRepositoryProvider != null;
    this.exploreRepositoryProvider = exploreRepositoryProvider;  
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(ExplorePresenter instance) {  
    // A null instance fails at once, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on every provider once; none of the five assignments depends on
    // another, so their order does not matter.
    instance.locationsRepository = locationsRepositoryProvider.get();
    instance.questionsRepository = questionsRepositoryProvider.get();
    instance.usersRepository = usersRepositoryProvider.get();
    instance.exploreRepository = exploreRepositoryProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }

  public static MembersInjector<ExplorePresenter> create(
      Provider<LocationsRepository> locationsRepositoryProvider,
      Provider<QuestionsRepository> questionsRepositoryProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<ExploreRepository> exploreRepositoryProvider,
      Provider<JobManager> jobManagerProvider) {  
      // Static factory that does the same as calling the constructor.
      return new ExplorePresenter_MembersInjector(locationsRepositoryProvider, questionsRepositoryProvider, usersRepositoryProvider, exploreRepositoryProvider, jobManagerProvider);
  }
}
