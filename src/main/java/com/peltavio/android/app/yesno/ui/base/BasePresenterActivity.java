/*
 * Adds a presenter to BaseActivity. After the base onCreate, it builds a presenters subcomponent
 * from the app component and a module holding this activity's fragment manager. The subclass then
 * injects its presenter from that subcomponent. The presenter treats this activity as its view
 * only between onStart and onStop.
 */
package com.peltavio.android.app.yesno.ui.base;

import android.os.Bundle;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;

import javax.inject.Inject;

public abstract class BasePresenterActivity<T extends IBasePresenter> extends BaseActivity {

    @Inject
    protected T presenter;

    /**
     * Override to give the subcomponent another module; the default wraps the support fragment
     * manager.
     */
    protected PresentersModule createPresentersModule() {
        return new PresentersModule(getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the base setup first, so layout, views and event bus are ready before presenters
        // are injected.
        super.onCreate(savedInstanceState);

        AppComponent appComponent = App.get(this).getAppComponent();
        PresentersComponent presentersComponent = appComponent.createPresentersComponent(createPresentersModule());

        injectPresenters(presentersComponent);
    }

    protected abstract void injectPresenters(PresentersComponent presentersComponent);

    @Override
    public void onStart() {
        super.onStart();
        // Skips attaching when the subclass injected no presenter.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.detachView();
        }
    }

}
