/*
 * Builds a presenters subcomponent in onViewCreated from the app component and a module holding
 * this fragment's manager. It keeps the subcomponent for subclasses and lets the subclass inject
 * its presenter. onStart attaches the presenter and onStop detaches it.
 */
package com.peltavio.android.app.yesno.ui.base;

import android.os.Bundle;
import android.view.View;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;

import javax.inject.Inject;

public abstract class BasePresenterFragment<T extends IBasePresenter> extends BaseFragment {

    @Inject
    protected T presenter;
    /**
     * Rebuilt on every onViewCreated, so each new view gets a fresh subcomponent.
     */
    protected PresentersComponent presentersComponent;

    protected PresentersModule createPresentersModule() {
        return new PresentersModule(getFragmentManager());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presentersComponent = App.get(getContext()).getAppComponent()
                .createPresentersComponent(createPresentersModule());

        // Runs once the view exists; the later onStart then attaches the injected presenter.
        injectPresenters(presentersComponent);

    }

    protected abstract void injectPresenters(PresentersComponent presentersComponent);

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
