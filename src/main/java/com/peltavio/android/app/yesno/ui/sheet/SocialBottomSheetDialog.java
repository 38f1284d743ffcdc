/*
 * Shows a bottom sheet with Facebook and Twitter switches that link or unlink those accounts.
 * setupDialog inflates and binds the layout, hooks the dismiss-on-hide callback and presets each
 * switch from the current login state. onActivityCreated then attaches switch callbacks that start
 * a login when a switch turns on and log out when it turns off. Facebook login replies come back
 * through onActivityResult, which forwards them to the helper made in onCreate. Successful logins
 * and every logout are tracked in MixPanel.
 */
package com.peltavio.android.app.yesno.ui.sheet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.twitter.sdk.android.core.TwitterSession;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.helper.FacebookHelper;
import com.peltavio.android.app.yesno.helper.TwitterHelper;
import com.peltavio.android.app.yesno.util.MixPanelUtils;
import com.peltavio.android.app.yesno.widget.SocialSwitch;

import java.util.Set;

public class SocialBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Created in onCreate and kept for the fragment's life so onActivityResult can hand it login
     * results.
     */
    private FacebookHelper facebookHelper;

    public static void present(FragmentManager fragmentManager) {
        SocialBottomSheetDialog socialBottomSheetDialog = new SocialBottomSheetDialog();
        socialBottomSheetDialog.show(fragmentManager, null);
    }

    /**
     * Filled by ButterKnife in setupDialog and cleared by unbind.
     */
    @BindView(R.id.facebook_switch)
    SocialSwitch mFacebookSwitch;

    @BindView(R.id.twitter_switch)
    SocialSwitch mTwitterSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        facebookHelper = FacebookHelper.newInstance(this);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.sheet_social, null);
        ButterKnife.bind(this, contentView);

        dialog.setContentView(contentView);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        }

        // The switches are preset here, before any callbacks are attached in onActivityCreated.
        mFacebookSwitch.setChecked(FacebookHelper.isLoggedIn());
        mTwitterSwitch.setChecked(TwitterHelper.isLoggedIn());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Attached after setupDialog has bound the switches, so both fields are set by now.
        mFacebookSwitch.setCallbacks(new SocialSwitch.Callbacks() {
            @Override
            public void onSwitchedOn() {
                // Login runs through the helper kept in the field, because its result arrives
                // later through onActivityResult.
                facebookHelper.logIn(false, new FacebookHelper.SimpleFacebookLoginCallbacks() {
                    @Override
                    public void onLoginSuccess(String accessToken, Set<String> declinedPermissions) {
                        // The switch is marked on and the login tracked only when every requested
                        // permission was granted. For example, a declined set holding one
                        // permission leaves both undone.
                        if (declinedPermissions.isEmpty()) {
                            mFacebookSwitch.setChecked(true);

                            // Track event
                            MixPanelUtils.trackEvent("account_social_facebook_log_in");
                        }
                    }
                });
            }

            @Override
            public void onSwitchedOff() {
                // Track mix panel
                MixPanelUtils.trackEvent("account_social_facebook_log_out");

                // The event is tracked before the logout call.
                FacebookHelper.logOut();
            }
        });

        mTwitterSwitch.setCallbacks(new SocialSwitch.Callbacks() {
            @Override
            public void onSwitchedOn() {
                // Twitter login needs the activity. Success marks the switch on, and an error
                // turns it back off.
                TwitterHelper.login(getActivity(), new TwitterHelper.SimpleTwitterLoginCallbacks() {
                    @Override
                    public void onLoginSuccess(TwitterSession twitterSession) {
                        // Track mixpanel
                        MixPanelUtils.trackEvent("account_social_twitter_log_in");

                        mTwitterSwitch.setChecked(true);
                    }

                    @Override
                    public void onLoginError(int errorResId) {
                        // The error resource id is not shown to the user; only the switch is
                        // reset.
                        mTwitterSwitch.setChecked(false);
                    }
                });
            }

            @Override
            public void onSwitchedOff() {
                // Track mix panel
                MixPanelUtils.trackEvent("account_social_twitter_log_out");

                TwitterHelper.logout();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Guarded because the helper exists only once onCreate has run; the super call follows
        // either way.
        if (facebookHelper != null) {
            facebookHelper.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismisses the fragment once the sheet is swiped hidden.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            //Nothing
        }
    };
}
