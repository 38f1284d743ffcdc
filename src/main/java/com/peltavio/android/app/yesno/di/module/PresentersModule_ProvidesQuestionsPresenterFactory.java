/*
 * Builds a QuestionsPresenter in two steps: get() first pulls a Question.Type from typeProvider,
 * then passes it to PresentersModule.provideQuestionsPresenter and returns the result.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvidesQuestionsPresenterFactory
    implements Factory<QuestionsFeedContract.QuestionsPresenter> {
  private final PresentersModule module;

  /**
   * This provider is queried on each get(), not at construction, so the type is whatever it yields
   * at call time.
   */
  private final Provider<Question.Type> typeProvider;

  public PresentersModule_ProvidesQuestionsPresenterFactory(
      PresentersModule module, Provider<Question.Type> typeProvider) {
    assert module != null;
    this.module = module;
    assert typeProvider != null;
    this.typeProvider = typeProvider;
  }

  @Override
  public QuestionsFeedContract.QuestionsPresenter get() {
    // Nothing is cached here: each call builds through the module again, and a null presenter
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideQuestionsPresenter(typeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuestionsFeedContract.QuestionsPresenter> create(
      PresentersModule module, Provider<Question.Type> typeProvider) {
    return new PresentersModule_ProvidesQuestionsPresenterFactory(module, typeProvider);
  }
}
