/*
 * Wires the feed activity's add view on top of the base activity bindings, routing clicks on it to
 * onAddClicked.
 */
package com.peltavio.android.app.yesno.ui.messages.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity_ViewBinding;

public class MessagesFeedActivity_ViewBinding<T extends MessagesFeedActivity>
    extends BaseActivity_ViewBinding<T> {

    private View addView;

    public MessagesFeedActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // Required lookup: binding fails if the layout lacks this view, and the description string
        // names the method in that error.
        addView =
                finder.findRequiredView(source, R.id.add, "method 'onAddClicked'");
        // Butter Knife's debouncing listener drops clicks that follow another too closely, so
        // rapid taps do not each reach onAddClicked.
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddClicked();
            }
        });
    }
}
