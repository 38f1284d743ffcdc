/*
 * Wraps PresentersModule.getQuestionType() as a Factory<Question.Type>. The factory keeps the
 * module rather than a value, so every get() asks the module again.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.model.Question;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvidesQuestionTypeFactory
    implements Factory<Question.Type> {
  private final PresentersModule module;

  public PresentersModule_ProvidesQuestionTypeFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Question.Type get() {
    // A null type fails here with a NullPointerException carrying this message instead of being
    // injected.
    return Preconditions.checkNotNull(module.getQuestionType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Question.Type> create(PresentersModule module) {
    return new PresentersModule_ProvidesQuestionTypeFactory(module);
  }
}
