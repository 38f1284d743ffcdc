/*
 * Supplies the upload helper. get() takes a Context from the provider, and
 * ApplicationModule.transferUtility builds an AmazonS3Client aimed at Config.cdnBaseUrl. It then
 * builds a TransferUtility over that client and context.
 */
package com.peltavio.android.app.yesno.di.module;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() builds a new S3 client and TransferUtility from the Context the provider returns.
 */
public final class ApplicationModule_TransferUtilityFactory implements Factory<TransferUtility> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_TransferUtilityFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    // Checked only when Java assertions are enabled; otherwise a null provider fails at the first
    // get().
    this.contextProvider = contextProvider;
  }

  @Override
  public TransferUtility get() {
    // Each call makes a separate client and utility. The endpoint is Config.API_URL followed by
    // files/, so it moves with the yesno.api.url property.
    return Preconditions.checkNotNull(
        module.transferUtility(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransferUtility> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_TransferUtilityFactory(module, contextProvider);
  }
}
