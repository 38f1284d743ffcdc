/*
 * Assigns an AnswerQuestionJob's package-visible yesNoApi from a provider held since construction.
 * injectMembers throws NullPointerException for a null job and calls get() on every use.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnswerQuestionJob_MembersInjector implements MembersInjector<AnswerQuestionJob> {
  private final Provider<YesNoAPI> yesNoApiProvider;

  public AnswerQuestionJob_MembersInjector(Provider<YesNoAPI> yesNoApiProvider) {
    // Checked only when Java assertions are enabled.
    assert yesNoApiProvider != null;
    this.yesNoApiProvider = yesNoApiProvider;
  }

  public static MembersInjector<AnswerQuestionJob> create(Provider<YesNoAPI> yesNoApiProvider) {
    return new AnswerQuestionJob_MembersInjector(yesNoApiProvider);
  }

  @Override
  public void injectMembers(AnswerQuestionJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.yesNoApi = yesNoApiProvider.get();
  }
}
