/*
 * Injects the event bus in onCreate and holds a Realm only while the fragment is started. onStart
 * opens the Realm and registers a listener that calls onContentUpdated; onStop removes the
 * listener and closes the Realm. Subclasses override onContentUpdated to react to data changes.
 */
package com.peltavio.android.app.yesno.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.component.AppComponent;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {

    @Inject protected EventBus eventBus;

    /**
     * Usable only between onStart and onStop; after onStop it is closed but still referenced.
     */
    protected Realm realm;
    private RealmChangeListener changeListener = o -> onContentUpdated();

    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached context, which the fragment has during onCreate.
        App app = App.get(getContext());
        inject(app.getAppComponent());
    }

    @Override
    public void onStart() {
        super.onStart();
        realm = Realm.getDefaultInstance();
        realm.addChangeListener(changeListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!realm.isClosed()) {
            realm.removeChangeListener(changeListener);
            realm.close();
        }
    }

    public void onContentUpdated() {}
}
