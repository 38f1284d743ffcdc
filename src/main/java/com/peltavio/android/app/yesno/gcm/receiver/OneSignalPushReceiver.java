/*
 * Intercepts incoming OneSignal pushes, suppresses the library's own notification display and
 * routes each payload to a command chosen by its category. The payload's additional data is parsed
 * into a PushNotification. Its category string is then looked up in a static table filled once
 * when the class loads, and the matching command decides what to show or do. Unknown categories
 * are ignored. A malformed payload is logged and reported to Crashlytics as a server error instead
 * of propagating.
 */
package com.peltavio.android.app.yesno.gcm.receiver;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.gcm.GCMCommand;
import com.peltavio.android.app.yesno.gcm.PushNotification;
import com.peltavio.android.app.yesno.gcm.command.AlertCommand;
import com.peltavio.android.app.yesno.gcm.command.AnswerCommand;
import com.peltavio.android.app.yesno.gcm.command.BanCommand;
import com.peltavio.android.app.yesno.gcm.command.FollowerCommand;
import com.peltavio.android.app.yesno.gcm.command.FollowerQuestionCommand;
import com.peltavio.android.app.yesno.gcm.command.MessageCommand;
import com.peltavio.android.app.yesno.gcm.command.QuestionCommand;
import com.peltavio.android.app.yesno.gcm.command.ReportCommand;
import com.peltavio.android.app.yesno.gcm.command.TrophyCommand;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class OneSignalPushReceiver implements OneSignal.NotificationReceivedHandler {

    /**
     * Shared across all receiver instances; each command is one object reused for every push of
     * its category, so any state a command keeps carries over between pushes.
     */
    private static final HashMap<String, GCMCommand> commandsByCategory = new HashMap<>();



    /**
     * Passed to every command's handle call and held for the receiver's lifetime.
     */
    private Context context;

    static {
        commandsByCategory.put("NewAlertNotification", new AlertCommand());
        commandsByCategory.put("NewAnswerNotification", new AnswerCommand());
        commandsByCategory.put("NewFollowerNotification", new FollowerCommand());
        commandsByCategory.put("ForeignQuestionNotification", new FollowerQuestionCommand());
        commandsByCategory.put("NewQuestionNotification", new QuestionCommand());
        commandsByCategory.put("ReportNotification", new ReportCommand());
        commandsByCategory.put("BanNotification", new BanCommand());
        commandsByCategory.put("NewTrophyNotification", new TrophyCommand());
        commandsByCategory.put("NewMessageNotification", new MessageCommand());
    }


    public OneSignalPushReceiver(Context context) {
        this.context = context;
    }


    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject pushData = notification.payload.additionalData;

        // Do not show the OneSignal notification
        notification.displayType = OSNotification.DisplayType.None;

        try {
            PushNotification pushNotification = parsePushNotification(pushData);
            if (pushNotification != null) {
                // A payload with no category, or with one not in the table, finds no command and
                // is dropped silently.
                GCMCommand command = commandsByCategory.get(pushNotification.category);
                if (command != null) {
                    command.handle(context, pushNotification);
                }
            }
        } catch (JSONException e) {
            String errorMessage = String.format("JSON error! Invalid payload of push. Push data: %s", notification.toString());
            Timber.e(errorMessage);
            Crashlytics.logException(new ServerException(errorMessage));
        }
    }

    /**
     * Every field is read with an opt getter, so missing keys yield defaults such as -1 for ids
     * and the trophy index instead of throwing, and a new object is always returned.
     */
    private PushNotification parsePushNotification(JSONObject json) throws JSONException {
        PushNotification notification = new PushNotification();
        notification.text = json.optString("alert");
        notification.questionId = json.optLong("question_id", -1);
        notification.category = json.optString("category");
        notification.userId = json.optLong("user_id", -1);
        notification.followerId = json.optString("follower_id");
        notification.trophyIndex = json.optInt("trophyId", -1);

        // The message block is optional and message stays unset without it; inside it each field
        // has its own default, e.g. a missing created becomes null while a missing text becomes an
        // empty string.
        JSONObject messageJson = json.optJSONObject("message");
        if (messageJson != null) {
            notification.message = new PushNotification.PushMessage();
            notification.message.id = messageJson.optLong("id", -1);
            notification.message.threadId = messageJson.optLong("thread_id", -1);
            notification.message.text = messageJson.optString("text", "");
            notification.message.authorNickname = messageJson.optString("author_nickname", "");
            notification.message.authorId = messageJson.optLong("user_id", -1);
            notification.message.created = messageJson.optString("created", null);
            notification.message.threadStatus = messageJson.optString("thread_status", "");
            notification.message.containsUrl = messageJson.optBoolean("contains_url", false);
        }

        return notification;
    }
}
