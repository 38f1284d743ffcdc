/*
 * Hosts the compose flow in one content container. It starts with a ComposeFragment and, once a
 * question is submitted, replaces it with a SendFragment on the back stack. A back-stack listener
 * keeps the title and navigation icon in step with the stage that is showing, and the home button
 * acts as back. A SoundPool loaded at creation plays a send sound on success and is released after
 * a delay.
 */
package com.peltavio.android.app.yesno.ui.compose;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;
import com.peltavio.android.app.yesno.util.Utils;

import java.util.ArrayList;

public class ComposeQuestionActivity extends BaseActivity implements ComposeListener {
    /**
     * Back-stack depth as of the last change; 0 means the compose stage is showing.
     */
    private int backStackEntryCount = 0;
    private SoundPool soundPool;
    private int soundId;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ComposeQuestionActivity.class),requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationIconRes(R.drawable.ic_close_white_24dp);
        setHomeButtonEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);

        // Only on a fresh start; after recreation the fragment manager restores the fragments
        // itself, so the ComposeFragment is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_content, new ComposeFragment())
                    .commit();
        }

        soundPool = Utils.createSoundPool();
        // SoundPool.load is asynchronous; soundId is kept so playSendSound can play it later.
        soundId = soundPool.load(this, R.raw.send_70ms, 1);
    }

    void onBackStackChanged() {
        backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount == 0) {
            setTitleText(getString(R.string.title_activity_new_question));
            setNavigationIconRes(R.drawable.ic_close_white_24dp);
        } else {
            setTitleText(getString(R.string.title_sending_question));
            setNavigationIconRes(R.drawable.ic_arrow_back_white_24dp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        TwitterAuthClient client = App.get(this).getAppComponent().getTwitterAuthClient();
        // Only results that carry the Twitter client's request code are forwarded to it.
        if (requestCode == client.getRequestCode()) {
            client.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onQuestionSubmit(String questionText, String mediaPath, String link, ArrayList<Integer> categoryIds) {
        // Because of addToBackStack, back pops SendFragment and restores the compose fragment, and
        // onBackStackChanged switches the title and icon back.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_content, SendFragment.newInstance(questionText, mediaPath, link, categoryIds))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onSubmitSuccess() {
        playSendSound();
    }

    private void playSendSound() {
        // Both channels get the same volume, with priority 1, no loop and normal rate 1f; the pool
        // is released 1.5 s later so the sound has time to finish.
        float volume = Utils.getVolume(this);
        soundPool.play(soundId, volume, volume, 1, 0, 1f);
        new Handler().postDelayed(() -> {
            releaseSoundPool();
        }, 1500);
    }

    void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Delayed as after a send, so that a send sound still plays out.
        new Handler().postDelayed(this::releaseSoundPool, 1500);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // onBackPressed pops SendFragment when it is on the back stack and otherwise
                // closes the activity.
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
