/*
 * Covers the question detail screen itself: reading an answer or a question clears the server's
 * unread counts, and a question can be reported from the menu. It also holds the helpers the other
 * detail tests import: the two numbers, friend for a second user's session, ask to create a
 * question and get its id, open to reach the detail from the home screen, and text to read the
 * header. Each test signs me in and creates its data on the server before opening a screen.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class QuestionDetailTest extends AppTest {

    /**
     * ME is the user the app signs in as; FRIEND acts only through API sessions.
     */
    static final String ME = "+12025550161", FRIEND = "+12025550162";

    /** My question, answered by a friend: the detail shows it and reads the answer (the link preview: LinkPreviewTest). */
    @Test
    public void myAnsweredQuestionShowsAndIsRead() throws Exception {
        signIn(ME, true);
        long id = ask(server.signIn(ME), "{\"text\":\"Will it rain\"}");
        call(friend(), "answerQuestion", "{\"question_id\":" + id + ",\"text\":\"yes\"}");
        // The friend's answer puts one unread answer on my profile before the detail opens, so the
        // later drop to 0 is the detail's doing.
        assertEquals(1, server.profile(ME).get("unread_answers").getAsInt());

        QuestionDetailActivity detail = open(id, false);
        waitFor(() -> "Will it rain?".equals(text(detail, R.id.title)));

        // Comments are shown for my own question without my answering it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comments).getVisibility());
        waitFor(() -> server.profile(ME).get("unread_answers").getAsInt() == 0);
        assertEquals(0, Realm.getDefaultInstance().where(Question.class).equalTo("id", id).findFirst().getUnreadAnswers());
    }

    /** A friend's question opened from the inbox is read, on the server and in the inbox's count. */
    @Test
    public void receivedQuestionOpenedFromTheInboxIsRead() throws Exception {
        long me = signIn(ME, true);
        long id = ask(friend(), "{\"text\":\"Sunny tomorrow\",\"recipients\":[\"" + me + "\"]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The received tab's title carries the count of unread questions, here 1, before anything
        // is opened.
        waitFor(() -> main.getString(R.string.tab_received_count, 1).equals(receivedTitle(main)));

        // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position, so
        // page 2 of the home pager is the inbox and page 0 of its own pager is the list.
        Fragment inbox = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
        RecyclerView list = (RecyclerView) inbox.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        QuestionDetailActivity detail = next(main, QuestionDetailActivity.class);
        waitFor(() -> "Sunny tomorrow?".equals(text(detail, R.id.title)));

        waitFor(() -> server.profile(ME).get("unread_questions").getAsInt() == 0);
        // read_on turns from JSON null to a value once the server records the question as read.
        assertFalse(call(server.signIn(ME), "getQuestion", "{\"id\":" + id + "}").getAsJsonObject("result").get("read_on").isJsonNull());
        // A new home screen is built to read the count afresh; with nothing unread, the title has
        // no count.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getString(R.string.tab_received).equals(receivedTitle(home)));
    }

    /** A friend's question reported from the detail's menu: marked deleted here, reported on the server. */
    @Test
    public void reportedQuestionIsHiddenAndReported() throws Exception {
        long me = signIn(ME, true);
        long id = ask(friend(), "{\"text\":\"Buy my bike\",\"recipients\":[\"" + me + "\"]}");
        QuestionDetailActivity detail = open(id, false);
        waitFor(() -> "Buy my bike?".equals(text(detail, R.id.title)));

        shadowOf(detail).clickMenuItem(R.id.action_delete);
        // The question is marked deleted in Realm at once, while the report reaches the server
        // later, hence the wait.
        assertTrue(Realm.getDefaultInstance().where(Question.class).equalTo("id", id).findFirst().isDeleted());
        // The session is signed in once, outside the polled condition, so each check reuses it.
        String session = server.signIn(ME);
        waitFor(() -> reported(session, id));
    }

    /** My own question cannot be reported. */
    @Test
    public void ownQuestionIsNotReported() throws Exception {
        signIn(ME, true);
        long id = ask(server.signIn(ME), "{\"text\":\"Buy my bike\"}");
        QuestionDetailActivity detail = open(id, false);
        waitFor(() -> "Buy my bike?".equals(text(detail, R.id.title)));

        shadowOf(detail).clickMenuItem(R.id.action_delete);
        // On my own question the same menu item only shows a toast and leaves the question
        // undeleted.
        assertEquals(detail.getString(R.string.report_own_question), ShadowToast.getTextOfLatestToast());
        assertFalse(Realm.getDefaultInstance().where(Question.class).equalTo("id", id).findFirst().isDeleted());
    }

    private static boolean reported(String session, long id) {
        try {
            return call(session, "getQuestion", "{\"id\":" + id + "}").getAsJsonObject("result").get("reported").getAsBoolean();
        } catch (Exception e) {
            // Any failure of the call becomes an AssertionError, so reported can sit inside a
            // waiting condition.
            throw new AssertionError(e);
        }
    }

    /** From the app's home screen (which loads my profile), the detail with the extras the app passes. */
    static QuestionDetailActivity open(long id, boolean fromLocal) {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The detail starts only once my User row is in Realm, that is, once the home screen has
        // stored my profile.
        waitFor(() -> Realm.getDefaultInstance().where(User.class).equalTo("id", AccountUtils.getUserId()).findFirst() != null);
        QuestionDetailActivity.start(host, id, fromLocal);
        return next(host, QuestionDetailActivity.class);
    }

    private static String receivedTitle(MainActivity main) {
        Fragment inbox = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
        return String.valueOf(((ViewPager) inbox.getView().findViewById(R.id.viewpager)).getAdapter().getPageTitle(0));
    }

    /** The text of a view in the question's header (the toolbar also has a title). */
    static String text(Activity activity, int id) {
        // The view is looked up inside the list so that the toolbar's title can't match. It is
        // null while the header isn't laid out, which keeps the callers' equals checks false.
        TextView view = (TextView) activity.findViewById(R.id.recycler).findViewById(id);
        return view != null ? view.getText().toString() : null;
    }

    /** A registered friend's session: registered people have a user name. */
    static String friend() throws Exception {
        // Each call signs the friend in again and returns that new session.
        String session = server.signIn(FRIEND);
        call(session, "updateProfile", "{\"username\":\"friend\"}");
        return session;
    }

    static long ask(String session, String json) throws Exception {
        return call(session, "createQuestion", json).getAsJsonObject("result").get("id").getAsLong();
    }
}
