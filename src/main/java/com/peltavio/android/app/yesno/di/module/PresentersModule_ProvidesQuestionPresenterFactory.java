/*
 * Dagger Factory for the question detail presenter: get() reads a Long id from idProvider and
 * passes it to provideQuestionPresenter on the wrapped module.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.ui.questions.detail.QuestionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvidesQuestionPresenterFactory implements Factory<QuestionContract.Presenter> {
  private final PresentersModule module;
  private final Provider<Long> idProvider;

  public PresentersModule_ProvidesQuestionPresenterFactory(PresentersModule module, Provider<Long> idProvider) {  
    assert module != null;
    this.module = module;
    assert idProvider != null;
    this.idProvider = idProvider;
  }

  @Override
  public QuestionContract.Presenter get() {  
    // The Long is unboxed into the module's long parameter, so a null from idProvider throws
    // NullPointerException before the module runs; after that, the id only affects a newly built
    // presenter.
    return Preconditions.checkNotNull(module.provideQuestionPresenter(idProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuestionContract.Presenter> create(PresentersModule module, Provider<Long> idProvider) {  
    return new PresentersModule_ProvidesQuestionPresenterFactory(module, idProvider);
  }
}
