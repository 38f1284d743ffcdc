/*
 * Routes each launch to the right screen and, for a person who is signed in and registered, builds
 * the home screen. onCreate checks the account state first and leaves early when a redirect is
 * needed. Otherwise it sets up the pager without swiping, adds the bottom navigation and asks
 * ProfileRepository for the profile. onProfileLoaded passes the profile to the rest of the app
 * through the profile component, the unread counts and EventBus events. Both repositories come
 * from a component built around a Realm instance obtained in inject, and both are closed in
 * onDestroy.
 */
package com.peltavio.android.app.yesno.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.github.clans.fab.FloatingActionButton;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.HomePagerAdapter;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.helper.Events;
import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.repository.locations.LocationsRepository;
import com.peltavio.android.app.yesno.repository.profile.ProfileDataSource;
import com.peltavio.android.app.yesno.repository.profile.ProfileRepository;
import com.peltavio.android.app.yesno.ui.PagerFragment;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;
import com.peltavio.android.app.yesno.ui.compose.ComposeQuestionActivity;
import com.peltavio.android.app.yesno.ui.login.LoginActivity;
import com.peltavio.android.app.yesno.ui.messages.feed.MessagesFeedActivity;
import com.peltavio.android.app.yesno.ui.register.RegisterActivity;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.LocationUtils;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.widget.SwipeViewPager;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * The launcher. A person who is not logged in goes to {@link LoginActivity}, one who has not
 * finished registration to {@link RegisterActivity}; everyone else gets the home screen: the five
 * tabs of {@link HomePagerAdapter} under a bottom navigation, the add button that opens the
 * composer, and a menu with the message threads.
 */
public class MainActivity extends BaseActivity implements ProfileDataSource.LoadProfileCallbacks {

    private static final int REQUEST_COMPOSE = 1;
    /**
     * Pager index of the first, nearby tab. It is the only tab on which the location menu item
     * does anything.
     */
    private static final int TAB_LOCAL = 0;

    @BindView(R.id.viewPager) SwipeViewPager mViewPager;
    @BindView(R.id.addBtn) FloatingActionButton mAddBtn;
    @BindView(R.id.bottomNavigation) AHBottomNavigation mBottomNavigation;
    @BindView(R.id.shadow) View mShadow;

    @Inject ProfileRepository profileRepository;
    @Inject LocationsRepository locationsRepository;

    /**
     * Clearing the task makes this the only activity, for example after LoginActivity finishes, so
     * back leaves the app and does not return to the login or registration screens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each redirect finishes this activity and returns at once, so none of the home screen
        // setup below runs.
        if (!AccountUtils.isLoggedIn()) {
            LoginActivity.start(this);
            finish();
            return;
        }
        // CodePresenter stores this flag as false after a login that needed registration. Such a
        // person is sent back to registration on every launch until the flag is set.
        if (!AccountUtils.isRegisterProceed()) {
            RegisterActivity.start(this);
            finish();
            return;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setTitleText(getString(R.string.app_name));

        mViewPager.setSwipeEnabled(false);
        // A limit of 4 with five tabs keeps every tab's fragment alive, so switching tabs never
        // rebuilds one. With swiping off, the bottom navigation is the only way to change tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));

        // The order of these titles must match the page order of HomePagerAdapter, because a tab's
        // position is used directly as the pager index.
        int[] titles = {R.string.nearby, R.string.tab_explore, R.string.questions, R.string.users, R.string.tab_profile};
        for (int title : titles) {
            mBottomNavigation.addItem(new AHBottomNavigationItem(title, R.drawable.ic_tab, R.color.colorAccent));
        }
        mBottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
            // Passing false skips the page animation. Returning true lets the navigation mark the
            // tab as selected.
            mViewPager.setCurrentItem(position, false);
            return true;
        });

        // The result comes back through onProfileLoaded or onError, from the LoadProfileCallbacks
        // that this activity implements.
        profileRepository.loadProfile(this);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // Realm.getDefaultInstance returns a reference-counted instance bound to the calling
        // thread. That instance is given to RepositoryModule when the repository component is
        // built.
        appComponent.createRepositoryComponent(new RepositoryModule(Realm.getDefaultInstance())).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both repositories are closed here, matching the single injection that created them.
        profileRepository.close();
        locationsRepository.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * The developer item is handled by the profile tab; everything else not listed here goes on to
     * the base handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_messages) {
            MessagesFeedActivity.start(this);
            return true;
        }
        // The location item reacts only on the nearby tab. On any other tab it falls through to
        // the base handler.
        if (item.getItemId() == R.id.location && mViewPager.getCurrentItem() == TAB_LOCAL) {
            chooseLocation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.addBtn)
    void onAddClicked() {
        ComposeQuestionActivity.start(this, REQUEST_COMPOSE);
    }

    /**
     * Lists the locations the person is in and reloads the local feed for the one picked.
     */
    private void chooseLocation() {
        // The menu is built from the loaded locations and anchored to the toolbar, with the last
        // used location id passed in as the current one.
        locationsRepository.loadLocationsGroup(locations -> LocationUtils.showLocationMenu(this,
                mToolbar, (int) AccountUtils.getLastLocationId(), locations, menuItem -> {
                    // Menu item ids are location ids, so the chosen location is found by matching
                    // them. The event is sticky, so a local feed that subscribes later still
                    // receives the reload.
                    for (Location location : locations) {
                        if (location.getLocationId() == menuItem.getItemId()) {
                            eventBus.postSticky(new Events.ReloadLocalFeed(location));
                        }
                    }
                    // The click counts as handled even when no location matches.
                    return true;
                }).show());
    }

    @Override
    public void onProfileLoaded(Profile profile) {
        // A null profile is ignored, which leaves the profile component uninitialized and posts no
        // events.
        if (profile == null) return;
        App.get(this).initProfileComponent(profile);
        AccountUtils.setNumberOfQuestions(profile.getUnreadQuestions());
        AccountUtils.setNumberOfAnswers(profile.getUnreadAnswers());
        // The profile update is sticky, so subscribers that register later still get it. The title
        // update is a plain post and reaches only the current subscribers.
        eventBus.postSticky(new Events.ProfileUpdatedEvent());
        eventBus.post(new PagerFragment.UpdateTitlesEvent());
    }

    @Override
    public void onError(int messageId) {
        MessageUtils.showMessage(this, messageId);
    }
}
