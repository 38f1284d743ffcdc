/*
 * Injects an EditProfileActivity's event bus and presenter from two providers, passing each one to
 * the base-class injector that owns that field. create is a static factory equivalent to the
 * constructor. The non-null provider checks are Java asserts, so they run only when assertions are
 * enabled.
 */
package com.peltavio.android.app.yesno.ui.profile;

import com.peltavio.android.app.yesno.ui.base.BaseActivity_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ProfileContract.Presenter> presenterProvider;

    public EditProfileActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ProfileContract.Presenter> presenterProvider) {
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EditProfileActivity> create(Provider<EventBus> eventBusProvider, Provider<ProfileContract.Presenter> presenterProvider) {
        return new EditProfileActivity_MembersInjector(eventBusProvider, presenterProvider);
    }

    @Override
    public void injectMembers(EditProfileActivity instance) {
        // A null instance fails before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The event bus is injected first and the presenter second, each through the injector
            // of the class that declares the field.
            BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
            BasePresenterActivity_MembersInjector.injectPresenter(instance, presenterProvider);
        }
    }
}
