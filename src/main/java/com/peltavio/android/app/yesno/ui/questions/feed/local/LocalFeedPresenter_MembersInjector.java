/*
 * Fills the four injected fields of a LocalFeedPresenter from Dagger providers. The providers are
 * captured once, through the constructor or the static create factory. Each injectMembers call
 * asks every provider for a value and writes it straight into the presenter's fields. The
 * presenter must therefore already exist, and those fields must be visible from this package.
 */
package com.peltavio.android.app.yesno.ui.questions.feed.local;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.repository.locations.LocationsRepository;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LocalFeedPresenter_MembersInjector
    implements MembersInjector<LocalFeedPresenter> {
  private final Provider<QuestionsRepository> questionsRepositoryProvider;

  private final Provider<LocationsRepository> locationsRepositoryProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public LocalFeedPresenter_MembersInjector(
      Provider<QuestionsRepository> questionsRepositoryProvider,
      Provider<LocationsRepository> locationsRepositoryProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored as
    // is and shows up only as a NullPointerException when injectMembers calls get.
    assert questionsRepositoryProvider != null;
    this.questionsRepositoryProvider = questionsRepositoryProvider;
    assert locationsRepositoryProvider != null;
    this.locationsRepositoryProvider = locationsRepositoryProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LocalFeedPresenter> create(
      Provider<QuestionsRepository> questionsRepositoryProvider,
      Provider<LocationsRepository> locationsRepositoryProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new LocalFeedPresenter_MembersInjector(
        questionsRepositoryProvider,
        locationsRepositoryProvider,
        jobManagerProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(LocalFeedPresenter instance) {
    // A null target is rejected before any provider is read, so nothing is fetched for a failed
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call does one get per field, in declaration order, so injecting the same presenter
    // twice asks every provider again.
    instance.questionsRepository = questionsRepositoryProvider.get();
    instance.locationsRepository = locationsRepositoryProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
