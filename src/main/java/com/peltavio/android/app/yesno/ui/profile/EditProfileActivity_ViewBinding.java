/*
 * Looks up the edit screen's views in the source and assigns them to the activity's fields, after
 * the superclass constructor has done its own binding. Each lookup is required, so a missing id or
 * a wrong view type fails at bind time, with the quoted text naming the field. The Done button is
 * also stored in viewDone and gets a click listener that calls onDoneClicked.
 */
package com.peltavio.android.app.yesno.ui.profile;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity_ViewBinding;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Holds the Done view that carries the click listener.
     */
    private View viewDone;

    public EditProfileActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mUsername = finder.findRequiredViewAsType(source, R.id.profile_username, "field 'mUsername'", MaterialEditText.class);
        target.mFirstName = finder.findRequiredViewAsType(source, R.id.profile_first_name, "field 'mFirstName'", MaterialEditText.class);
        target.mLastName = finder.findRequiredViewAsType(source, R.id.profile_last_name, "field 'mLastName'", MaterialEditText.class);
        target.mUsernameProgress = finder.findRequiredViewAsType(source, R.id.profile_username_progress, "field 'mUsernameProgress'", ProgressWheel.class);
        View view;
        // One lookup serves both the mDone field and the click handler, so the view is found first
        // and then cast.
        view = finder.findRequiredView(source, R.id.done, "field 'mDone' and method 'onDoneClicked'");
        target.mDone = finder.castView(view, R.id.done, "field 'mDone'", Button.class);
        viewDone = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so one tap calls
        // onDoneClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClicked();
            }
        });

    }
}
