/*
 * Shows another user's name, score and photo with a follow toggle and a message button. The user
 * arrives as an object from showUser, or as an id from the arguments (after showUserById or a
 * recreation) loaded through the users repository, which answers via onUserLoaded or onError. The
 * view and the user can arrive in either order, so onViewCreated and onUserLoaded both call
 * populateViews, each only once the other half is present. A follow toggle updates the repository
 * at once and queues a background job.
 */
package com.peltavio.android.app.yesno.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.job.FollowUserJob;
import com.peltavio.android.app.yesno.job.UnfollowUserJob;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.repository.users.UsersDataSource;
import com.peltavio.android.app.yesno.repository.users.UsersRepository;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.widget.BezelImageView;

import io.realm.Realm;

import timber.log.Timber;

public class UserProfileDialog extends DialogFragment implements UsersDataSource.LoadUserCallbacks {

    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.score)
    TextView mScore;
    @BindView(R.id.photo)
    BezelImageView mPhoto;
    @BindView(R.id.action)
    Button mAction;

    /**
     * Set directly by showUser or later by onUserLoaded; both click handlers return early while it
     * is null.
     */
    private User user;
    /**
     * Used only when user is null; showUserById sets it, and onCreate re-reads it from the
     * arguments, with the field value as the default.
     */
    private long userId;

    private UsersRepository usersRepository;
    private JobManager jobManager;

    /**
     * Local follow state, seeded from the user in populateViews and flipped by each action click;
     * it picks the action label.
     */
    private boolean following = false;
    /**
     * Set in onViewCreated so that onUserLoaded knows whether the views exist yet.
     */
    private boolean viewCreated = false;

    private static final String ARG_USER_ID = "user_id";

    public UserProfileDialog() {
    }

    public static void showUser(FragmentManager fm, User user) {
        UserProfileDialog dialog = new UserProfileDialog();
        dialog.user = user;
        Bundle args = new Bundle();
        // The id goes into the arguments because the user field does not survive recreation, while
        // arguments do.
        args.putLong(ARG_USER_ID, user.getId());
        dialog.setArguments(args);
        dialog.show(fm, null);
    }

    public static void showUserById(FragmentManager fm, long userId) {
        UserProfileDialog dialog = new UserProfileDialog();
        dialog.userId = userId;
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        dialog.setArguments(args);
        dialog.show(fm, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = App.get(getContext()).getAppComponent();
        // The repository gets its own RepositoryModule over Realm.getDefaultInstance();
        // onDestroyView calls close on it.
        usersRepository = appComponent.createRepositoryComponent(new RepositoryModule(Realm.getDefaultInstance()))
                .getUsersRepository();
        jobManager = appComponent.getJobManager();

        if (user == null) {
            if (getArguments() != null) {
                // Falls back to the current userId field if the arguments lack the key.
                userId = getArguments().getLong(ARG_USER_ID, userId);
            }
            // Loading starts before the view exists, which is why onUserLoaded checks viewCreated.
            usersRepository.loadUser(userId, this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        usersRepository.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(2130968650, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    private void populateViews() {
        // Requires bound views and a non-null user; both callers check this first.
        this.following = user.isFollowing();
        mName.setText(user.getFullName());
        mScore.setText(getString(2131296616, user.getScore()));
        // Glide loads the photo, showing the placeholder meanwhile, only when a URL is present;
        // without one the image view keeps its layout content.
        if (!TextUtils.isEmpty(user.getPhotoUrl())) {
            Glide.with(getContext())
                    .load(user.getPhotoUrl())
                    .placeholder(2130837695)
                    .into(mPhoto);
        }
        updateActionText();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (user != null) {
            populateViews();
        }
    }

    @OnClick(R.id.message)
    void onMessageClicked() {
        if (user == null) {
            return;
        }
        MessagesActivity.start(getContext(), user.getUsername(), user.getId(), false, true);
    }

    @OnClick(R.id.action)
    void onActionClicked() {
        if (user == null) {
            return;
        }
        // The repository is updated at once, and the matching job is queued on the JobManager to
        // run in the background.
        if (following) {
            Timber.v("Unfollow clicked");
            this.following = false;
            usersRepository.unfollow(user.getId());
            jobManager.addJobInBackground(new UnfollowUserJob(user.getId()));
        } else {
            Timber.v("OnFollowClicked");
            this.following = true;
            usersRepository.follow(user.getId());
            jobManager.addJobInBackground(new FollowUserJob(user.getId()));
        }
        updateActionText();
    }

    private void updateActionText() {
        mAction.setText(getString(following ? 2131296704 : 2131296545));
    }

    @Override
    public Dialog onCreateDialog(Bundle args) {
        Dialog dialog = super.onCreateDialog(args);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onUserLoaded(User user) {
        if (user != null) {
            this.user = user;
            if (viewCreated) {
                populateViews();
            }
        }
    }

    @Override
    public void onError(int errorResID) {
        // Load errors are shown through MessageUtils, and the dialog stays open.
        MessageUtils.showError(getContext(), errorResID);
    }
}
