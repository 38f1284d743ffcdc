/*
 * Dagger members injector that sets the transient api field of an AddCommentJob, so a job rebuilt
 * from storage has its API client again.
 */
package com.peltavio.android.app.yesno.job;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCommentJob_MembersInjector implements MembersInjector<AddCommentJob> {
  private final Provider<YesNoAPI> apiProvider;

  public AddCommentJob_MembersInjector(Provider<YesNoAPI> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AddCommentJob> create(Provider<YesNoAPI> apiProvider) {
    return new AddCommentJob_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(AddCommentJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null job is refused above; otherwise the provider is queried on each injection.
    instance.api = apiProvider.get();
  }
}
