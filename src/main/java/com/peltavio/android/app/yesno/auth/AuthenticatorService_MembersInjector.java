/*
 * Fills the authenticator field of an AuthenticatorService from a provider. create wraps the
 * provider, and each injectMembers call writes the field once more.
 */
package com.peltavio.android.app.yesno.auth;

import android.accounts.AbstractAccountAuthenticator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AuthenticatorService.authenticator, calling the provider's get() once per injection.
 */
public final class AuthenticatorService_MembersInjector
    implements MembersInjector<AuthenticatorService> {
  private final Provider<AbstractAccountAuthenticator> authenticatorProvider;

  public AuthenticatorService_MembersInjector(
      Provider<AbstractAccountAuthenticator> authenticatorProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, at the
    // first injectMembers.
    assert authenticatorProvider != null;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public void injectMembers(AuthenticatorService instance) {
    // A null service fails at once, with a readable message, instead of on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authenticator = authenticatorProvider.get();
  }

  public static MembersInjector<AuthenticatorService> create(
      Provider<AbstractAccountAuthenticator> authenticatorProvider) {
    return new AuthenticatorService_MembersInjector(authenticatorProvider);
  }
}
