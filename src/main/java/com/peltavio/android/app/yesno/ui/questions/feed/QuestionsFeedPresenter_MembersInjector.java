/*
 * Sets QuestionsFeedPresenter's repository and jobManager fields from two providers, asking each
 * provider for a value on every injectMembers call.
 */
package com.peltavio.android.app.yesno.ui.questions.feed;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionsFeedPresenter_MembersInjector implements MembersInjector<QuestionsFeedPresenter> {
  private final Provider<QuestionsRepository> repositoryProvider;
  private final Provider<JobManager> jobManagerProvider;

  public QuestionsFeedPresenter_MembersInjector(Provider<QuestionsRepository> repositoryProvider, Provider<JobManager> jobManagerProvider) {  
    // These asserts reject null providers only when assertions are enabled at runtime.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<QuestionsFeedPresenter> create(Provider<QuestionsRepository> repositoryProvider, Provider<JobManager> jobManagerProvider) {  
      return new QuestionsFeedPresenter_MembersInjector(repositoryProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(QuestionsFeedPresenter instance) {  
    // A null presenter is refused with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
