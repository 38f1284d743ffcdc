/*
 * Sets up every activity of the app. onCreate inflates the subclass layout, binds views, injects
 * the event bus and opens a Realm whose change listener calls onContentUpdated. If the layout has
 * a toolbar, onCreate also installs it as the action bar with a custom title view. A static count
 * of started instances drives the sticky interval events: each resume posts the active interval,
 * and the last stop posts the idle one. The title helpers and getTitleView all read the action
 * bar's custom view.
 */
package com.peltavio.android.app.yesno.ui.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.common.Config;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.helper.VenPathService;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by inject in onCreate; onResume and onStop post to it, so it must be filled before the
     * first resume.
     */
    @Inject protected EventBus eventBus;
    /**
     * Optional binding: stays null when the layout has no toolbar id, and then onCreate skips all
     * toolbar setup.
     */
    @BindView(com.peltavio.android.app.yesno.R.id.toolbar) protected Toolbar mToolbar;

    /**
     * Static, so it counts started instances of every BaseActivity subclass together. On an
     * activity-to-activity switch the new one starts before the old one stops, so the count goes
     * 1, 2, 1 and never passes through 0.
     */
    private static int startedCount;

    private Realm realm;
    /**
     * Kept in a field so onDestroy removes the same listener instance that onCreate added.
     */
    private RealmChangeListener changeListener = o -> onContentUpdated();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the toolbar inside it.
        setContentView(getLayoutId());

        ButterKnife.bind(this);
        inject(App.get(this).getAppComponent());

        // Each activity holds its own Realm reference, opened here and closed in onDestroy.
        realm = Realm.getDefaultInstance();
        realm.addChangeListener(changeListener);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            configureActionBar(actionBar);
            // The built-in title is hidden by configureActionBar, so the activity title is copied
            // into the custom view's title.
            setTitleText(getTitle().toString());
            // A non-zero id enables the up button and sets the icon.
            setNavigationIconRes(2130837725);
        }
    }

    //override to add objects to the graph.
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    protected abstract int getLayoutId();

    public void onContentUpdated() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only while realm.isClosed() is false, and the listener is passed before close().
        if (!realm.isClosed()) {
            realm.removeChangeListener(changeListener);
            realm.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume. onStop posts the idle counterpart once no BaseActivity is
        // started, so the two alternate as the app becomes visible and hidden.
        eventBus.postSticky(new VenPathService.IntervalEvent(Config.activeInterval));
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedCount++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Decrements first, so the idle event fires exactly when the count falls from 1 to 0.
        if (--startedCount == 0) {
            eventBus.postSticky(new VenPathService.IntervalEvent(Config.idleInterval));
        }
    }

    /**
     * Assumes a non-null action bar, which holds right after setSupportActionBar in onCreate.
     */
    private void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(2130968756);
    }

    /**
     * Replaces the custom view, so text set earlier with setTitleText is not carried into the new
     * view.
     */
    protected void setHomeIndicator() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(2130968757);
        }
    }

    public void setTitleText(String text) {
        // Null or empty text leaves the current title unchanged; each missing piece along the
        // lookup ends the call silently.
        if (!TextUtils.isEmpty(text)) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                View view = actionBar.getCustomView();
                if (view != null) {
                    TextView title = (TextView) view.findViewById(R.id.title);
                    if (title != null) {
                        title.setText(text);
                    }
                }
            }
        }
    }

    /**
     * Same rules as setTitleText.
     */
    public void setSubtitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                View view = actionBar.getCustomView();
                if (view != null) {
                    TextView subtitle = (TextView) view.findViewById(com.peltavio.android.app.yesno.R.id.subtitle);
                    if (subtitle != null) {
                        subtitle.setText(text);
                    }
                }
            }
        }
    }

    public TextView getTitleView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            View view = actionBar.getCustomView();
            // Null when there is no action bar, no custom view, or no title view inside it.
            return view != null ? (TextView) view.findViewById(R.id.title) : null;
        }
        return null;
    }

    /**
     * Zero disables the up button and leaves the toolbar icon as it was.
     */
    protected void setNavigationIconRes(int resId) {
        if (mToolbar != null) {
            if (resId != 0) {
                setHomeButtonEnabled(true);
                mToolbar.setNavigationIcon(resId);
            } else {
                setHomeButtonEnabled(false);
            }
        }
    }

    protected void setHomeButtonEnabled(boolean doEnable) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(doEnable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean isHandled;

        switch (menuItem.getItemId()) {
            // The home button finishes this activity; every other item goes to the superclass.
            case android.R.id.home:
                finish();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(menuItem);
                break;
        }

        return isHandled;
    }
}
