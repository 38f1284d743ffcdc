/*
 * Runs short property animations on a view, each lasting 300 ms. The slide pair moves a view by 15
 * dp on translationY while fading its alpha, and the two are mirror images of each other. The
 * translate pair animates translationY between caller-given values and switches visibility: one
 * makes the view VISIBLE when the animation starts, the other sets it to GONE when it ends.
 */
package com.peltavio.android.app.yesno.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class CustomAnimator {

    public static void slideUpFadeOut(View target) {
        final AnimatorSet animatorSet = new AnimatorSet();

        // 15 dp is converted to pixels for the current display, so the distance looks the same on
        // every screen density.
        final ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(target, "translationY", 0, -UIUtils.dpToPx(target.getContext(), 15));
        // With a single value, alpha animates from whatever it currently is down to 0. Visibility
        // is left unchanged, so the view keeps its place in the layout.
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 0f);

        animatorSet.play(translationAnimator).with(alphaAnimator);

        animatorSet.setDuration(300);

        animatorSet.start();
    }

    public static void slideDownFadeIn(View target) {
        final AnimatorSet animatorSet = new AnimatorSet();

        final ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(target, "translationY", -UIUtils.dpToPx(target.getContext(), 15), 0);
        // Starts 15 dp above and raises alpha from its current value to 1, undoing slideUpFadeOut.
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 1f);

        animatorSet.play(translationAnimator).with(alphaAnimator);

        animatorSet.setDuration(300);

        animatorSet.start();
    }

    public static void translateYAndShow(View target, float fromY, float toY) {
        final AnimatorSet animatorSet = new AnimatorSet();
        final Animator animator = ObjectAnimator.ofFloat(target, "translationY", fromY, toY);

        animatorSet.play(animator);

        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is made visible at the start so the whole slide can be seen.
                showView(target);
            }
        });

        animatorSet.start();
    }

    public static void translateYAndHide(View target, float fromY, float toY) {
        final AnimatorSet animatorSet = new AnimatorSet();
        final Animator animator = ObjectAnimator.ofFloat(target, "translationY", fromY, toY);

        animatorSet.play(animator);

        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is applied only after the slide finishes, so the view stays visible while
                // it moves.
                hideView(target);
            }
        });

        animatorSet.start();
    }

    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    private static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
