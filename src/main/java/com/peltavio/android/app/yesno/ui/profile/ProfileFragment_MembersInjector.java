/*
 * Fills a ProfileFragment's injected fields from three providers. The event bus goes through the
 * base-fragment injector; the repository and trophy list are assigned directly, which needs those
 * fields to be visible in this package. create is a static factory equivalent to the constructor.
 * The non-null checks on the providers are Java asserts, so they take effect only when assertions
 * are enabled.
 */
package com.peltavio.android.app.yesno.ui.profile;

import com.peltavio.android.app.yesno.model.trophy.Trophy;
import com.peltavio.android.app.yesno.repository.profile.ProfileRepository;
import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ProfileRepository> repositoryProvider;
    private final Provider<List<Trophy>> trophiesProvider;

    public ProfileFragment_MembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<ProfileRepository> repositoryProvider,
            Provider<List<Trophy>> trophiesProvider) {
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert trophiesProvider != null;
        this.trophiesProvider = trophiesProvider;
    }

    public static MembersInjector<ProfileFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<ProfileRepository> repositoryProvider,
            Provider<List<Trophy>> trophiesProvider) {
        return new ProfileFragment_MembersInjector(eventBusProvider, repositoryProvider, trophiesProvider);
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        // A null instance fails before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class's field is set through its own injector, so the fields are filled from
        // the base class down.
        BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
        // Each injectMembers call asks the providers again instead of reusing a value stored in
        // this injector.
        instance.repository = repositoryProvider.get();
        instance.trophies = trophiesProvider.get();
    }
}
