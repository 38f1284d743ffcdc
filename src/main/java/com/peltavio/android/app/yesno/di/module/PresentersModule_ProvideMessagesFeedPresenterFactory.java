/*
 * Dagger Factory for the messages feed presenter: each get() reads a status from its provider and
 * passes it to provideMessagesFeedPresenter on the wrapped module.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.ui.messages.feed.MessagesFeedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvideMessagesFeedPresenterFactory implements Factory<MessagesFeedContract.Presenter> {
  private final PresentersModule module;
  private final Provider<MessageThread.Status> statusProvider;

  public PresentersModule_ProvideMessagesFeedPresenterFactory(PresentersModule module, Provider<MessageThread.Status> statusProvider) {  
    assert module != null;
    this.module = module;
    // Like the module check above, this runs only with Java assertions enabled.
    assert statusProvider != null;
    this.statusProvider = statusProvider;
  }

  @Override
  public MessagesFeedContract.Presenter get() {  
    // statusProvider is queried on every call, but the status only counts when the module builds a
    // new presenter; a retained presenter comes back unchanged.
    return Preconditions.checkNotNull(module.provideMessagesFeedPresenter(statusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessagesFeedContract.Presenter> create(PresentersModule module, Provider<MessageThread.Status> statusProvider) {  
    return new PresentersModule_ProvideMessagesFeedPresenterFactory(module, statusProvider);
  }
}
