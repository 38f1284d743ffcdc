/*
 * Dagger Factory for the message detail presenter, which combines a Long id and a Boolean flag
 * taken from two separate providers.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.ui.messages.detail.MessagesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvideMessagesPresenterFactory implements Factory<MessagesContract.Presenter> {
  private final PresentersModule module;
  private final Provider<Long> idProvider;
  private final Provider<Boolean> knownProvider;

  public PresentersModule_ProvideMessagesPresenterFactory(PresentersModule module, Provider<Long> idProvider, Provider<Boolean> knownProvider) {  
    assert module != null;
    this.module = module;
    assert idProvider != null;
    this.idProvider = idProvider;
    assert knownProvider != null;
    this.knownProvider = knownProvider;
  }

  @Override
  public MessagesContract.Presenter get() {  
    // Both providers are read on every get() and unboxed into provideMessagesPresenter's long and
    // boolean parameters. A provider returning null would throw NullPointerException here, before
    // the module is reached.
    return Preconditions.checkNotNull(module.provideMessagesPresenter(idProvider.get(), knownProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessagesContract.Presenter> create(PresentersModule module, Provider<Long> idProvider, Provider<Boolean> knownProvider) {  
    return new PresentersModule_ProvideMessagesPresenterFactory(module, idProvider, knownProvider);
  }
}
