/*
 * Marks a trophy as earned when a trophy push arrives. It looks up the trophy list by the pushed
 * index, stamps the current date, unlocks the trophy in the repository and shows a message naming
 * it. An index out of range returns -9, so nothing is shown.
 */
package com.peltavio.android.app.yesno.gcm.command;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.gcm.PushNotification;
import com.peltavio.android.app.yesno.model.trophy.Trophy;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

public class TrophyCommand extends NotificationCommand {

    @Override
    protected int buildNotification(Context context, NotificationCompat.Builder builder, PushNotification pushNotification) {

        // Trophy index is 1-based
        int index = pushNotification.trophyIndex;
        List<Trophy> trophies = App.get(context).getAppComponent().getTrophies();
        Trophy trophy = null;

        // With five trophies, index 3 picks trophies.get(2), while 0 or 6 leaves trophy null.
        if(index > 0 && index-1 < trophies.size()) {
            trophy = trophies.get(index-1);
        }

        int id = -9;

        if(trophy != null) {

            trophy.setEarnedAt(new Date());

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(context.getString(2131296606, trophy.name));

            builder.setStyle(bigTextStyle);

            // The repository receives the 1-based index, not the list position.
            App.get(context).getAppComponent().createRepositoryComponent(new RepositoryModule(Realm.getDefaultInstance()))
                    .getTrophyRepository().unlockTrophy(index);
            id = (int) System.currentTimeMillis();
        }

        return id;
    }

}
