/*
 * Shows a bottom sheet of account actions: editing the profile, logging out and deleting the
 * account. setupDialog inflates the sheet layout, binds its click handlers through ButterKnife and
 * hooks a callback that dismisses the fragment once the sheet is swiped hidden. Logout clears user
 * data, opens login and finishes the hosting activity. The other two actions just open their
 * screens.
 */
package com.peltavio.android.app.yesno.ui.sheet;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.DeleteAccountActivity;
import com.peltavio.android.app.yesno.ui.login.LoginActivity;
import com.peltavio.android.app.yesno.ui.profile.EditProfileActivity;
import com.peltavio.android.app.yesno.util.MixPanelUtils;

import timber.log.Timber;

/**
 * Bottom sheet with profile options.
 * Options list:
 * <ul>
 *     <li>Edit Profile</li>
 *     <li>Logout</li>
 *     <li>Delete Account</li>
 * </ul>
 */
public class ProfileBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Use this method to present <code>this</code> dialog.
     * Don't use builtin dialog methods.
     *
     * @param fragmentManager to show {@link DialogFragment} on
     */
    public static void present(FragmentManager fragmentManager) {
        ProfileBottomSheetDialog bottomSheetDialog = new ProfileBottomSheetDialog();
        bottomSheetDialog.show(fragmentManager, null);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.sheet_profile, null);
        // Binding must happen before any click. The layout must hold all three menu views, or
        // binding throws.
        ButterKnife.bind(this, contentView);

        dialog.setContentView(contentView);

        // The parent exists only after setContentView. It is the sheet container, and its
        // CoordinatorLayout params carry the sheet behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // If the behavior is not a BottomSheetBehavior, no hide callback is set and swiping away
        // does not dismiss the fragment here.
        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        }
    }

    /*
     * Edit profile clicked
     */
    @OnClick(R.id.menu_edit_profile)
    void onEditProfileClicked() {
        Intent intent = new Intent(getContext(), EditProfileActivity.class);
        startActivity(intent);
    }

    /*
     * Logout clicked
     */
    @OnClick(R.id.menu_logout)
    void onLogoutClicked() {
        // Track mixpanel
        MixPanelUtils.trackEvent("account_log_out");

        // User data is cleared before login opens, and the host activity is finished so back
        // cannot return to it.
        App.clearUserData();
        LoginActivity.start(getContext());

        getActivity().finish();
    }

    /*
     * Delete account clicked
     */
    @OnClick(R.id.menu_delete_account)
    void onDeleteAccountClicked() {

        Timber.v("onDeleteAccountClicked");

        // Only opens the deletion screen; nothing is deleted here.
        DeleteAccountActivity.start(getContext());
    }

    /**
     * Dismisses the fragment when the sheet is swiped to hidden, so the dialog does not stay open
     * with no visible sheet.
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
