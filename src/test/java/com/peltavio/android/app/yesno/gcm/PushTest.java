/*
 * Drives the app's push handling end to end: each test signs ME in, has OTHER build state on the
 * server through `call` with its own token, then feeds a payload to `OneSignal.deliver` as the
 * push service would. The checks read three places: the notifications posted to the shadowed
 * NotificationManager and the intents they hold, the rows that land in Realm, and what the server
 * reports back. Notifications are looked up by their id, which is the question id, the thread id,
 * or the hash of an answer key. Some outcomes happen after `deliver` returns, so those are polled
 * with `waitFor`.
 */
package com.peltavio.android.app.yesno.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OneSignal;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.repository.profile.ProfileDataSource;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailActivity;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Pushes delivered through OneSignal as the service would, to the handler that App registered. */
public class PushTest extends AppTest {

    /**
     * Phone numbers used as sign-in identities. ME is the user on this device, and OTHER is the
     * one asking, following and messaging through the server.
     */
    private static final String ME = "+12025550101", OTHER = "+12025550102";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every check on posted notifications goes through this shadow. Its `size()` counts the
     * notifications still posted, so a cancelled one no longer counts.
     */
    private final ShadowNotificationManager posted =
            shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));

    /** Alert, answer and new question open the question; a new question is fetched into Realm. */
    @Test
    public void questionPushesOpenTheQuestionAndANewOneIsFetched() throws Exception {
        // `signIn` gives ME's user id, and `ask` returns the id of a question OTHER sends to that
        // user.
        long id = ask(signIn(ME, true));

        // The payloads use single quotes and unquoted keys, which `org.json` accepts when it
        // parses them.
        deliver("{category:'NewAlertNotification',alert:'Look',question_id:" + id + "}");
        // Alert notifications are posted under the question id cast to int.
        Notification alert = posted.getNotification((int) id);
        assertEquals(app.getString(R.string.notification_title), shadowOf(alert).getContentTitle());
        assertEquals("Look", shadowOf(alert).getContentText());
        assertEquals(id, opens(alert, QuestionDetailActivity.class).getLongExtra("arg_question_id", -1));

        deliver("{category:'NewAnswerNotification',alert:'Bo: YES',question_id:" + id + ",user_id:3}");
        // Answer notifications are keyed by the hash of "answer:<question>:<user>", for example
        // "answer:7:3".hashCode() for question 7 answered by user 3. Answers from different users
        // to one question each keep their own notification.
        Notification answer = posted.getNotification(("answer:" + id + ":3").hashCode());
        // The sound is compared as an android.resource URI built from the raw resource id; see
        // `sound`.
        assertEquals(sound(R.raw.answer_yes), answer.sound);
        assertTrue(opens(answer, QuestionDetailActivity.class).getBooleanExtra("arg_from_notification", false));

        deliver("{category:'NewQuestionNotification',alert:'Tea?',question_id:" + id + "}");
        // The new question uses the same id as the alert, so it is read back under that key.
        Notification question = posted.getNotification((int) id);
        assertEquals("Tea?", shadowOf(question).getContentText());
        // Action 0 is No and action 1 is Yes; the next test presses them by these indexes.
        assertEquals(app.getString(R.string.action_no), question.actions[0].title);
        assertEquals(app.getString(R.string.action_yes), question.actions[1].title);
        assertEquals(id, opens(question, QuestionDetailActivity.class).getLongExtra("arg_question_id", -1));
        // The question is fetched into Realm after the notification is posted, so this polls
        // instead of asserting at once.
        waitFor(() -> find(Question.class, id) != null);
    }

    /** No and Yes on new questions' notifications answer each its own question on the server and cancel it. */
    @Test
    public void noAndYesOnQuestionNotificationsAnswerTheirQuestions() throws Exception {
        long me = signIn(ME, true);
        // Two questions show that each notification's action answers its own question rather than
        // the latest one.
        long first = ask(me), second = ask(me);
        deliver("{category:'NewQuestionNotification',alert:'Tea?',question_id:" + first + "}");
        deliver("{category:'NewQuestionNotification',alert:'Tea?',question_id:" + second + "}");
        // Both rows must be in Realm before the actions fire, because the answers are read back
        // from Realm afterwards.
        waitFor(() -> find(Question.class, first) != null && find(Question.class, second) != null);

        Notification no = posted.getNotification((int) first), yes = posted.getNotification((int) second);
        // Sending the action's PendingIntent fires it as a tap on the button would.
        no.actions[0].actionIntent.send();
        yes.actions[1].actionIntent.send();
        waitFor(() -> answered(first, "no", me) && answered(second, "yes", me));
        assertEquals("no", find(Question.class, first).getMyAnswer());
        assertEquals("yes", find(Question.class, second).getMyAnswer());
        // Both notifications are gone once their questions are answered.
        assertEquals(0, posted.size());
    }

    /** Follower and foreign-question pushes offer a follow; follow back follows on the server. */
    @Test
    public void followerPushesFollowFromTheirAction() throws Exception {
        long me = signIn(ME, true);
        String token = server.signIn(OTHER);
        long other = server.profile(OTHER).get("id").getAsLong();
        // OTHER follows ME on the server, so "follow back" makes sense from ME's side.
        call(token, "followUser", "{user_id:" + me + "}");
        deliver("{category:'ForeignQuestionNotification',alert:'Bo asks',user_id:" + other + "}");
        // `follower_id` arrives as a string and `user_id` as a number; both must end up as the
        // same long extra, which the loop checks.
        deliver("{category:'NewFollowerNotification',alert:'Bo follows you',follower_id:'" + other + "'}");
        for (Notification n : posted.getAllNotifications()) {
            Intent action = shadowOf(n.actions[0].actionIntent).getSavedIntent();
            assertEquals("com.peltavio.android.app.FOLLOW_USER_RECEIVER", action.getAction());
            assertEquals(other, action.getLongExtra("extra_follower_id", -1));
        }
        assertEquals(app.getString(R.string.action_follow), withText("Bo asks").actions[0].title);
        Notification follower = withText("Bo follows you");
        assertEquals(app.getString(R.string.action_follow_back), follower.actions[0].title);

        follower.actions[0].actionIntent.send();
        // From OTHER's side, ME's id appears among the followers once the follow reaches the
        // server. The trailing comma stops id 1 from matching "id":12.
        waitFor(() -> call(token, "getFollowers", "{}").toString().contains("\"id\":" + me + ","));
        waitFor(() -> find(User.class, other) != null && find(User.class, other).isFollowing());
        // Of the two notifications delivered, one is still posted after following back.
        assertEquals(1, posted.size());
    }

    /** A message is stored in its thread and posted as "nick: text", except while its thread is open. */
    @Test
    public void messagePushIsStoredAndNotPostedForTheOpenThread() throws Exception {
        long me = signIn(ME, true);
        String token = server.signIn(OTHER);
        // The thread between OTHER and ME comes back under result.id.
        long thread = call(token, "getThread", "{recipient_id:" + me + "}").getAsJsonObject("result").get("id").getAsLong();
        long first = message(token, thread, "Hi");

        deliver(messagePush(thread, first, "Hi"));
        // Message notifications are posted under the thread id.
        Notification n = posted.getNotification((int) thread);
        // The text is built as author_nickname, then ": ", then the message text from the payload.
        assertEquals("Bo: Hi", shadowOf(n).getContentText());
        assertEquals(sound(R.raw.message_received), n.sound);
        Intent open = opens(n, MessagesActivity.class);
        // The stored message must also have a date parsed from the payload's `created` before its
        // fields are checked.
        waitFor(() -> find(Message.class, first) != null && find(Message.class, first).getDate() != null);
        assertEquals(server.profile(OTHER).get("id").getAsLong(), find(Message.class, first).getUserId());

        // The thread is opened with the notification's own intent. The test waits until the
        // activity's static `openThreadId` names that thread.
        Robolectric.buildActivity(MessagesActivity.class, open).setup();
        waitFor(() -> MessagesActivity.openThreadId == thread);
        // Opening the thread leaves none of its notifications posted.
        assertEquals(0, posted.size());
        long second = message(token, thread, "There?");
        deliver(messagePush(thread, second, "There?"));
        waitFor(() -> find(Message.class, second) != null);
        // A message for the open thread is still stored, but nothing is posted for it.
        assertEquals(0, posted.size());
    }

    /** A trophy push names the trophy and unlocks it in the signed-in profile. */
    @Test
    public void trophyPushUnlocksTheTrophy() throws Exception {
        long me = signIn(ME, true);
        // the home screen's first step: the profile into Realm
        App.get(app).getAppComponent().createRepositoryComponent(new RepositoryModule(Realm.getDefaultInstance()))
                .getProfileRepository().loadProfile(new ProfileDataSource.LoadProfileCallbacks() {
                    @Override public void onProfileLoaded(Profile profile) { }
                    @Override public void onError(int code) { }
                });
        waitFor(() -> find(Profile.class, me) != null);

        deliver("{category:'NewTrophyNotification',alert:'Trophy!',trophyId:2}");
        // `trophyId` 2 maps to index 1 of `trophy_names`: trophy ids count from 1.
        String name = app.getResources().getStringArray(R.array.trophy_names)[1];
        assertEquals(app.getString(R.string.trophy_earned, name),
                posted.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        waitFor(() -> find(Profile.class, me).getTrophies().size() == 1);
        // The stored trophy keeps its id, 2, not the array index.
        assertEquals(2, find(Profile.class, me).getTrophies().get(0).getId());
    }

    /** Report and ban pushes show their whole text. */
    @Test
    public void reportAndBanPushesShowTheirText() throws Exception {
        signIn(ME, true);
        deliver("{category:'ReportNotification',alert:'Your question was reported'}");
        deliver("{category:'BanNotification',alert:'You are banned'}");
        // The full alert text is carried in the big-text extra.
        assertEquals("Your question was reported", withText("Your question was reported").extras
                .getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("You are banned", withText("You are banned").extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    /** An unknown category, a message without ids and a trophy past the list post nothing. */
    @Test
    public void pushesTheCommandsCannotUsePostNothing() throws Exception {
        signIn(ME, true);
        deliver("{category:'NewPollNotification',alert:'Poll'}");
        deliver("{category:'NewMessageNotification',alert:'Hi',message:{text:'Hi'}}");
        // `trophyId` 999 lies past the end of `trophy_names`.
        deliver("{category:'NewTrophyNotification',alert:'Trophy!',trophyId:999}");
        assertEquals(0, posted.size());
    }

    /**
     * Returns the first posted notification whose content text equals `text`. If none matches it
     * throws AssertionError, which fails the test and names the text it looked for.
     */
    private Notification withText(String text) {
        for (Notification n : posted.getAllNotifications()) {
            if (text.equals(shadowOf(n).getContentText().toString())) return n;
        }
        throw new AssertionError("no notification " + text);
    }

    private Uri sound(int raw) {
        return Uri.parse("android.resource://" + app.getPackageName() + "/" + raw);
    }

    /**
     * Reads the intent saved in the notification's tap PendingIntent, asserts which activity it
     * targets, and returns it so callers can check its extras.
     */
    private static Intent opens(Notification n, Class<?> activity) {
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds a new-message payload as the server would send it. `user_id` is read from the server
     * so the stored `Message.getUserId` can be compared with OTHER's real id.
     */
    private static String messagePush(long thread, long id, String text) {
        return "{category:'NewMessageNotification',alert:'Bo',message:{id:" + id + ",thread_id:" + thread
                + ",text:'" + text + "',author_nickname:'Bo',user_id:" + server.profile(OTHER).get("id")
                + ",created:'2024-05-01 10:00:00',thread_status:'active',contains_url:false}}";
    }

    private static void deliver(String additionalData) throws Exception {
        // Two such pushes sent back to back would otherwise get the same clock value as their id,
        // and the second would replace the first.
        Thread.sleep(2); // commands without an id of their own post under the clock's
        OneSignal.deliver(new JSONObject(additionalData));
        waitFor(() -> true);
    }

    /**
     * Asks the server for the question with the app's stored API UUID, then looks for ME's answer
     * in the JSON text. For example, it matches {"answer":"no","profile":{"id":5 when ME is user
     * 5. This relies on the field order the server writes.
     */
    private static boolean answered(long question, String answer, long me) {
        return call(com.peltavio.android.app.yesno.util.AccountUtils.getApiUiid(), "getQuestion", "{id:" + question + "}").toString()
                .contains("{\"answer\":\"" + answer + "\",\"profile\":{\"id\":" + me);
    }

    /**
     * Looks a row up by its `id` field in the default Realm and returns null when there is none.
     */
    private static <T extends RealmModel> T find(Class<T> type, long id) {
        Realm realm = Realm.getDefaultInstance();
        T found = realm.where(type).equalTo("id", id).findFirst();
        realm.close();
        return found;
    }

    /** OTHER asks ME a question, as their app would. */
    private static long ask(long me) {
        // OTHER signs in again for each question, and the only recipient is ME.
        return call(server.signIn(OTHER), "createQuestion", "{text:'Tea?',recipients:[" + me + "]}")
                .getAsJsonObject("result").get("id").getAsLong();
    }

    /**
     * Sends a message into the thread as the token's user and returns the new message id.
     */
    private static long message(String token, long thread, String text) {
        return call(token, "sendMessage", "{thread_id:" + thread + ",text:'" + text + "'}")
                .getAsJsonObject("result").get("id").getAsLong();
    }
}
