/*
 * Dagger MembersInjector that fills QuestionPresenter's four @Inject fields from providers. The
 * constructor stores the providers, and create is a static factory for this class. injectMembers
 * calls each provider's get once per injection, so the presenter receives whatever instance each
 * provider returns at that moment.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.repository.locations.LocationsRepository;
import com.peltavio.android.app.yesno.repository.profile.ProfileRepository;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionPresenter_MembersInjector implements MembersInjector<QuestionPresenter> {
  private final Provider<QuestionsRepository> questionsRepositoryProvider;

  private final Provider<LocationsRepository> locationsRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<JobManager> jobManagerProvider;

  public QuestionPresenter_MembersInjector(
      Provider<QuestionsRepository> questionsRepositoryProvider,
      Provider<LocationsRepository> locationsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<JobManager> jobManagerProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
    // null provider shows up later as a NullPointerException in injectMembers.
    assert questionsRepositoryProvider != null;
    this.questionsRepositoryProvider = questionsRepositoryProvider;
    assert locationsRepositoryProvider != null;
    this.locationsRepositoryProvider = locationsRepositoryProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<QuestionPresenter> create(
      Provider<QuestionsRepository> questionsRepositoryProvider,
      Provider<LocationsRepository> locationsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<JobManager> jobManagerProvider) {
    return new QuestionPresenter_MembersInjector(questionsRepositoryProvider, locationsRepositoryProvider, profileRepositoryProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(QuestionPresenter instance) {
    // A null target fails at once with an explicit message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields in QuestionPresenter are package-visible, which lets this class in the same
    // package assign them directly.
    instance.questionsRepository = questionsRepositoryProvider.get();
    instance.locationsRepository = locationsRepositoryProvider.get();
    instance.profileRepository = profileRepositoryProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
