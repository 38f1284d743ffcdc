/*
 * Lets the user edit a username and a first and last name, and keeps the Done button in step with
 * the field contents and the username availability result. Each username edit cancels any pending
 * check and, for a changed non-empty name, posts a new one on the main-thread Handler after 300
 * ms. The presenter answers through showLoading and setUsernameAvailable, which record the result
 * and refresh the button. showProfile fills the fields and stores the nickname that the watcher
 * and setUsernameAvailable compare against. Done passes the three texts to the presenter and
 * closes the screen.
 */
package com.peltavio.android.app.yesno.ui.profile;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.ui.base.BasePresenterActivity;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.UIUtils;
import com.peltavio.android.app.yesno.util.Utils;

/**
 * Edit screen for username, first and last name. Done is enabled only while all three are
 * non-empty and the username is the loaded nickname or the last availability check returned true.
 */
public class EditProfileActivity extends BasePresenterActivity<ProfileContract.Presenter>
        implements ProfileContract.View {

    @BindView(R.id.profile_username)
    MaterialEditText mUsername;

    @BindView(R.id.profile_first_name)
    MaterialEditText mFirstName;

    @BindView(R.id.profile_last_name)
    MaterialEditText mLastName;

    @BindView(R.id.profile_username_progress)
    ProgressWheel mUsernameProgress;

    @BindView(R.id.done)
    Button mDone;

    /**
     * Created in onCreate, so no watcher callback may run before onCreate has finished.
     */
    private Handler handler;
    /**
     * One Runnable instance is reused so that removeCallbacks can find and cancel a check that is
     * still pending.
     */
    private Runnable usernameCheckTask;

    /**
     * Starts false, so Done stays disabled until a check succeeds or the username text equals the
     * loaded nickname.
     */
    private boolean usernameAvailable = false;

    /**
     * Set by showProfile and may become null there; the watcher guards against null, while
     * setUsernameAvailable compares with equals on the field text, so a null value simply never
     * matches.
     */
    private String originalUsername = "";

    @Override
    protected void injectPresenters(PresentersComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because every line below uses the bound fields.
        ButterKnife.bind(this);

        handler = new Handler();
        usernameCheckTask = () -> checkUsername();

        mUsername.addTextChangedListener(this.usernameWatcher);
        mFirstName.addTextChangedListener(this.nameWatcher);
        mLastName.addTextChangedListener(this.nameWatcher);
    }

    void checkUsername() {
        // Sends whatever the field holds when the delayed task fires, not the text at the time the
        // task was posted.
        presenter.checkUsername(mUsername.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void showLoading(boolean loading) {
        UIUtils.setVisible(mUsernameProgress, loading);
    }

    @Override
    public void setUsernameAvailable(boolean available) {
        // The flag is stored before the helper text is chosen, so updateDoneButton below sees the
        // new value.
        usernameAvailable = available;

        // When the text is the loaded nickname, the neutral hint is shown whatever the result; no
        // error is shown in that case.
        if (mUsername.getText().toString().equals(this.originalUsername)) {
            mUsername.setHelperText(Utils.getString(R.string.profile_username_hint));
        } else if (!available) {
            mUsername.setError(getString(R.string.profile_username_error));
        } else {
            mUsername.setHelperText(getString(R.string.profile_username_success));
        }

        updateDoneButton();
    }

    @OnClick(R.id.done)
    void onDoneClicked() {
        // The values are read before finish, and the screen closes right away without waiting for
        // any presenter callback.
        presenter.saveProfile(mUsername.getText().toString(),
                mFirstName.getText().toString(),
                mLastName.getText().toString());

        finish();
    }

    @Override
    public void showProfile(Profile profile) {
        // This setText fires usernameWatcher before originalUsername is updated, so the watcher
        // still compares against the previous value; for example, a nickname "sam" against ""
        // schedules a check.
        mUsername.setText(profile.getNickname());
        mFirstName.setText(profile.getFirstName());
        mLastName.setText(profile.getLastName());
        originalUsername = profile.getNickname();
        mUsername.setHelperText(Utils.getString(R.string.profile_username_hint));
    }

    @Override
    public void showMessage(int messageResId) {
        MessageUtils.showMessage(this, messageResId);
    }

    private void updateDoneButton() {
        // All four conditions must hold; for example, three filled fields with usernameAvailable
        // false leave Done disabled.
        boolean enable = !TextUtils.isEmpty(Utils.getText(mUsername)) &&
                !TextUtils.isEmpty(Utils.getText(mFirstName)) &&
                !TextUtils.isEmpty(Utils.getText(mLastName)) &&
                usernameAvailable;

        mDone.setEnabled(enable);
    }

    final private TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cancelling first means only the last edit in a burst is checked; typing "ab" and
            // then "abc" within 300 ms sends a single check, for "abc".
            handler.removeCallbacks(usernameCheckTask);
            // Returning to the loaded nickname sends no check and marks the username as available.
            if (originalUsername != null && originalUsername.equals(s.toString())) {
                usernameAvailable = true;
                mUsername.setHelperText(getString(R.string.profile_username_hint));
            } else if (s.length() != 0) {
                // Disables Done until the delayed check answers through setUsernameAvailable.
                usernameAvailable = false;
                // Debounce the availability check while the user is typing
                handler.postDelayed(usernameCheckTask, 300);
            } else {
                // An empty username clears both messages and leaves usernameAvailable unchanged;
                // Done is still disabled because the text is empty.
                mUsername.setHelperText(null);
                mUsername.setError(null);
            }

            updateDoneButton();
        }
    };

    /**
     * Shared by both name fields, and only re-evaluates the Done button.
     */
    final private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateDoneButton();
        }
    };
}
