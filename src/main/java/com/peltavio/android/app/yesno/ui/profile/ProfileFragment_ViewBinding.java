/*
 * Binds the profile fragment's views: three text views, the photo view with a click handler, and
 * seven more clickable views, each routed to a fragment method through a debouncing listener. Each
 * clickable view is kept in its own field so that unbind can remove its listener later. unbind
 * clears the fragment's view fields, removes and drops all eight listeners, and nulls target, so a
 * second unbind throws. Every lookup is required, so a missing id or a wrong type fails at
 * construction, with the quoted text naming the field or method.
 */
package com.peltavio.android.app.yesno.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
    /**
     * Set to null by unbind, and used there as the marker that the bindings are already cleared.
     */
    protected T target;

    /**
     * Each view field below keeps one clicked view only so that unbind can reach it.
     */
    private View viewPhoto;

    private View viewProfile;

    private View viewTrophies;

    private View viewInfo;

    private View viewPlayStore;

    private View viewInstagram;

    private View viewFacebook;

    private View viewShare;

    public ProfileFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Plain field bindings with no click handler, so they are looked up and cast in one call.
        target.mNickname = finder.findRequiredViewAsType(source, R.id.profile_nickname, "field 'mNickname'", TextView.class);
        target.mScore = finder.findRequiredViewAsType(source, R.id.profile_score, "field 'mScore'", TextView.class);
        target.mTrophiesCount = finder.findRequiredViewAsType(source, R.id.profile_trophies_count, "field 'mTrophiesCount'", TextView.class);
        // One local variable is reused for every clickable lookup; each view is copied into its
        // own field before the next lookup replaces it.
        View view;
        // The photo is both a field and a click target, so it is found first and then cast to
        // ImageView.
        view = finder.findRequiredView(source, R.id.profile_photo, "field 'mPhoto' and method 'onPhotoClicked'");
        target.mPhoto = finder.castView(view, R.id.profile_photo, "field 'mPhoto'", ImageView.class);
        viewPhoto = view;
        // The debouncing listener drops rapid repeat taps, so one tap opens one permission request
        // or picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoClicked();
            }
        });

        // The views from here on have only a click method and no field, so they are never cast.
        view = finder.findRequiredView(source, R.id.profile_name, "method 'onProfileClicked'");
        viewProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.profile_trophies, "method 'onTrophiesClicked'");
        viewTrophies = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTrophiesClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.info, "method 'onInfoClicked'");
        viewInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.playstore, "method 'onPlayStoreClicked'");
        viewPlayStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayStoreClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.facebook, "method 'onFacebookClicked'");
        viewFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFacebookClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.instagram, "method 'onInstagramClicked'");
        viewInstagram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInstagramClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.share, "method 'onShareClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClicked();
            }
        });

    }


    @Override
    public void unbind() {
        // Reads the field into a local before the check so the rest of the method uses a single
        // reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The fragment's view fields are cleared so it holds no views after teardown.
        target.mNickname = null;
        target.mScore = null;
        target.mTrophiesCount = null;
        target.mPhoto = null;

        // Each listener is removed before its reference is dropped; this order is needed because
        // the field is needed to reach the view.
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
        viewProfile.setOnClickListener(null);
        viewProfile = null;
        viewTrophies.setOnClickListener(null);
        viewTrophies = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewPlayStore.setOnClickListener(null);
        viewPlayStore = null;
        viewInstagram.setOnClickListener(null);
        viewInstagram = null;
        viewFacebook.setOnClickListener(null);
        viewFacebook = null;
        viewShare.setOnClickListener(null);
        viewShare = null;

        // Clearing target last is what makes a second unbind throw.
        this.target = null;
    }
}
