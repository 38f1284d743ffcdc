/*
 * Runs the two-step registration screen. It starts on BasicFragment, and a
 * ShowAdditionalFragmentEvent received over the event bus while started swaps in
 * AdditionalFragment on the back stack. The back-stack depth drives both the title and back
 * behaviour. At depth zero, back or the home arrow clears user data and returns to login; at
 * greater depth it pops back to the first step.
 */
package com.peltavio.android.app.yesno.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;
import com.peltavio.android.app.yesno.ui.login.LoginActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * Activity that helps register account.
 * It contains of 2 fragments: {@link BasicFragment} and {@link AdditionalFragment} that incapsulate
 * all registration related UI logic.
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Starts {@link RegisterActivity} screen.
     *
     * @param context to perform context method to call activity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);

        context.startActivity(intent);
    }

    /**
     * Mirrors the fragment back-stack depth and is refreshed by the listener on every change.
     */
    private int backStackCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                backStackCount = getSupportFragmentManager().getBackStackEntryCount();

                // Depth 0 is the first step and gets the register title; any deeper entry gets the
                // edit profile title.
                setTitleText(backStackCount == 0 ? getString(R.string.register_title) : getString(R.string.edit_profile_title));
            }
        });

        // Runs only on a fresh start. After recreation the fragment manager restores the current
        // fragment itself, and replacing it would throw the user back to the first step.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, new BasicFragment())
                    .commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed, so it follows the same leave-or-pop rule.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so the switch to the second step happens
        // only while the screen is started.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onShowAdditionalFragment(ShowAdditionalFragmentEvent event) {
        // Added to the back stack so back returns to BasicFragment; the depth goes from 0 to 1.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new AdditionalFragment())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Example: on AdditionalFragment the depth is 1, so back pops to depth 0. A second back
        // clears user data, opens login and finishes this activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            App.clearUserData();

            LoginActivity.start(this);

            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Event that moves registration to {@link AdditionalFragment}.
     */
    public static class ShowAdditionalFragmentEvent {

    }
}
