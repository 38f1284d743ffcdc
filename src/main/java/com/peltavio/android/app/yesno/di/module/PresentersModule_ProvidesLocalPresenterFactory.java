/*
 * Dagger Factory for the local question feed presenter: get() reads a Question.Type from
 * typeProvider and passes it to provideLocalPresenter on the wrapped module.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.questions.feed.local.LocalFeedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvidesLocalPresenterFactory implements Factory<LocalFeedContract.QuestionsPresenter> {
  private final PresentersModule module;
  private final Provider<Question.Type> typeProvider;

  public PresentersModule_ProvidesLocalPresenterFactory(PresentersModule module, Provider<Question.Type> typeProvider) {  
    assert module != null;
    this.module = module;
    // Checked only when Java assertions are enabled.
    assert typeProvider != null;
    this.typeProvider = typeProvider;
  }

  @Override
  public LocalFeedContract.QuestionsPresenter get() {  
    // The type is read on every call, yet it only shapes a presenter built on a null lookup. A
    // null type is passed straight through, since neither this class nor the module checks it.
    return Preconditions.checkNotNull(module.provideLocalPresenter(typeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalFeedContract.QuestionsPresenter> create(PresentersModule module, Provider<Question.Type> typeProvider) {  
    return new PresentersModule_ProvidesLocalPresenterFactory(module, typeProvider);
  }
}
