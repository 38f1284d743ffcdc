/*
 * Sets the injected repository field of a MessagesFeedPresenter from a Dagger provider, calling
 * provider.get() on each injectMembers.
 */
package com.peltavio.android.app.yesno.ui.messages.feed;

import com.peltavio.android.app.yesno.repository.messages.MessagesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesFeedPresenter_MembersInjector
    implements MembersInjector<MessagesFeedPresenter> {
  private final Provider<MessagesRepository> repositoryProvider;

  public MessagesFeedPresenter_MembersInjector(Provider<MessagesRepository> repositoryProvider) {
    // Checked only when assertions are enabled.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MessagesFeedPresenter> create(
      Provider<MessagesRepository> repositoryProvider) {
    return new MessagesFeedPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MessagesFeedPresenter instance) {
    if (instance == null) {
      // A null target is rejected before the provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
