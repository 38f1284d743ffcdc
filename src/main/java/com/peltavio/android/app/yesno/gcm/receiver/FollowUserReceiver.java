/*
 * Follows back a user from a new-follower notification action. It logs an analytics event and
 * queues a job that performs the follow on the backend. It then refreshes the local follower list
 * and marks the user as followed once that refresh finishes. The repository is injected into the
 * receiver itself after the repository component is built, so usersRepository is only usable after
 * that step. The notification is dismissed right away, without waiting for the refresh.
 */
package com.peltavio.android.app.yesno.gcm.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.job.FollowUserJob;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.repository.users.UsersDataSource;
import com.peltavio.android.app.yesno.repository.users.UsersRepository;
import com.peltavio.android.app.yesno.util.MixPanelUtils;

import io.realm.Realm;

import timber.log.Timber;

public class FollowUserReceiver extends BroadcastReceiver {

    /**
     * Filled by the repository component's inject(this) in onReceive and null before that; it is
     * package-visible so the generated injector can set it.
     */
    UsersRepository usersRepository;


    @Override
    public void onReceive(Context context, Intent intent) {

        final long followerId = intent.getLongExtra("extra_follower_id", -1);
        int notificationId = intent.getIntExtra("extra_notification_id", -1);

        MixPanelUtils.trackEventWithProperties("user_follow", new String[]{ "from" }, new String[]{ "notification" });

        // Add job to backend to follow
        App.get(context).getAppComponent().getJobManager().addJobInBackground(new FollowUserJob(followerId));

        // Additionally, update followers locally
        Realm realm = Realm.getDefaultInstance();
        App.get(context).getAppComponent().createRepositoryComponent(new RepositoryModule(realm)).inject(this);
        usersRepository.fetchRemoteUsers(User.Type.follower, new UsersDataSource.SimpleLoadUsersCallbacks() {
            @Override
            public void onFinished() {
                Timber.i("Followers loaded from receiver.");
                Timber.i("Marking user %s as following", followerId);
                // Called only after the follower list has been fetched, so the follow mark is
                // applied on top of the freshly loaded followers.
                usersRepository.follow(followerId);
            }
        });

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }


}
