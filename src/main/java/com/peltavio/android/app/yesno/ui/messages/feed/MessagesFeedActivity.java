/*
 * Shows the thread feed by putting a THREADS pager fragment into the fragment container on first
 * creation, and opens thread creation when the add button is tapped.
 */
package com.peltavio.android.app.yesno.ui.messages.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.PagerFragment;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;
import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadActivity;

/**
 * The message threads, active and pending, as the two tabs of a THREADS {@link PagerFragment}.
 * The add button starts a new thread.
 */
public class MessagesFeedActivity extends BaseActivity {

    /**
     * Needs no extras, so any context can open the feed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MessagesFeedActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on a first creation: after a configuration change the fragment manager restores the
        // existing pager itself, and replacing it again would throw away its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, PagerFragment.newInstance(PagerFragment.PagerType.THREADS))
                    .commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messages_feed;
    }

    @OnClick(R.id.add)
    void onAddClicked() {
        startActivity(new Intent(this, CreateThreadActivity.class));
    }
}
