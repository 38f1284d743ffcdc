/*
 * Feeds the Mixpanel client into the graph. get() first pulls a Context from contextProvider, then
 * passes it to ApplicationModule.mixPanel, which asks MixpanelAPI.getInstance for the instance
 * tied to that context and the module's token.
 */
package com.peltavio.android.app.yesno.di.module;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for the Mixpanel instance of the Context the provider returns.
 */
public final class ApplicationModule_MixPanelFactory implements Factory<MixpanelAPI> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_MixPanelFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces at the
    // first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MixpanelAPI get() {
    // The context is fetched on each call, so the result follows whatever Context the provider
    // returns at that moment.
    return Preconditions.checkNotNull(
        module.mixPanel(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MixpanelAPI> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_MixPanelFactory(module, contextProvider);
  }
}
