package com.peltavio.android.app.yesno.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Long from module.getQuestionId(). If that is null, get() throws
 * NullPointerException instead of injecting it.
 */
public final class PresentersModule_QuestionIdFactory implements Factory<Long> {
  private final PresentersModule module;

  public PresentersModule_QuestionIdFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    return Preconditions.checkNotNull(module.getQuestionId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(PresentersModule module) {
    return new PresentersModule_QuestionIdFactory(module);
  }
}
