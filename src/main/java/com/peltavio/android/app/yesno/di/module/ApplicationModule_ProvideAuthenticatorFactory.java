/*
 * Builds the account authenticator that AuthenticatorService binds. get() takes a Context from
 * contextProvider and hands it to provideAuthenticator, which wraps it in a new Authenticator.
 * That Authenticator later uses the context to build the LoginActivity intent for token requests.
 */
package com.peltavio.android.app.yesno.di.module;

import android.accounts.AbstractAccountAuthenticator;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() builds a new authenticator from the Context the provider returns then.
 */
public final class ApplicationModule_ProvideAuthenticatorFactory
    implements Factory<AbstractAccountAuthenticator> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAuthenticatorFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // Checked only when Java assertions are enabled; a null provider otherwise fails at the first
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AbstractAccountAuthenticator get() {
    // Each call yields a distinct Authenticator. Two injections from this factory produce
    // different objects, though they act alike since Authenticator keeps only its context.
    return Preconditions.checkNotNull(
        module.provideAuthenticator(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AbstractAccountAuthenticator> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAuthenticatorFactory(module, contextProvider);
  }
}
