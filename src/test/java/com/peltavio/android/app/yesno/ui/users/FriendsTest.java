/*
 * Exercises the follower and following lists on the home screen's friends page, and the user card
 * opened from a row, against the test server from AppTest. Each test signs in its own account,
 * creates other accounts with person(), and opens MainActivity with its controller kept in
 * homeScreen so leaveHome can shut it down. Rows are reached through list(), which finds the
 * RecyclerView inside the pager's fragments. Results are checked three ways: the views, the
 * server's getFollowings answer for the app's own token, and the local Realm copy of each user
 * read with user().
 */
package com.peltavio.android.app.yesno.ui.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.PagerFragment;
import com.peltavio.android.app.yesno.ui.dialogs.UserProfileDialog;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

public class FriendsTest extends AppTest {

    /**
     * Static and cleared after each test, so a test that fails part way still has its activity
     * torn down by leaveHome.
     */
    private static ActivityController<MainActivity> homeScreen;

    /** The home screen stops, so its lists stop listening to Realm before the next test. */
    @After
    public void leaveHome() {
        // Walks the activity through pause, stop and destroy in lifecycle order; the null check
        // covers a test that failed before building it.
        if (homeScreen != null) homeScreen.pause().stop().destroy();
        homeScreen = null;
    }

    /** Followers tab: a follower is followed back by its box and then shows under followings; unfollow. */
    @Test
    public void followerIsFollowedBackAndUnfollowed() throws Exception {
        long me = signIn("+12025550801", true);
        // Bob follows this account, so he shows in its followers list while this account does not
        // follow him back yet.
        long bob = person("+12025550802", "bob", me);

        MainActivity main = (homeScreen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        RecyclerView followers = list(main, "follower");
        waitFor(() -> followers.getChildCount() == 1);
        // person() capitalizes the nickname for the first name and always uses Brown as the last
        // name, so bob gives Bob Brown.
        assertEquals("Bob Brown", ((TextView) followers.getChildAt(0).findViewById(R.id.title)).getText().toString());
        CheckBox box = (CheckBox) followers.getChildAt(0).findViewById(R.id.checkbox);
        assertFalse(box.isChecked());

        box.performClick();
        // The server's followings for this account's token must now name bob's id; the box on
        // screen is not taken as proof of the follow.
        waitFor(() -> call(AccountUtils.getApiUiid(), "getFollowings", "{}").toString().contains("\"id\":" + bob));
        RecyclerView followings = list(main, "following");
        // The followings list is refreshed by a pull before bob is expected in it.
        pull(followings);
        waitFor(() -> followings.getChildCount() == 1);
        CheckBox followed = (CheckBox) followings.getChildAt(0).findViewById(R.id.checkbox);
        assertTrue(followed.isChecked());

        followed.performClick();
        waitFor(() -> !call(AccountUtils.getApiUiid(), "getFollowings", "{}").toString().contains("\"id\":" + bob));
        // The local Realm copy of bob is updated too, not only the server.
        assertFalse(user(bob).isFollowing());
    }

    /** A row opens the user card; its button follows and unfollows, its message opens the thread. */
    @Test
    public void userCardFollowsUnfollowsAndMessages() {
        long me = signIn("+12025550821", true);
        long dan = person("+12025550822", "dan", me);

        MainActivity main = (homeScreen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        RecyclerView followers = list(main, "follower");
        waitFor(() -> followers.getChildCount() == 1);
        followers.getChildAt(0).performClick();
        waitFor(() -> dialog(main) != null);
        View card = dialog(main).getView();
        assertEquals("Dan Brown", ((TextView) card.findViewById(R.id.name)).getText().toString());
        // A fresh account shows 0 points on its card.
        assertEquals("0 points", ((TextView) card.findViewById(R.id.score)).getText().toString());
        Button action = (Button) card.findViewById(R.id.action);
        assertEquals("Follow", action.getText().toString());

        action.performClick();
        // The button's text flips at the click, before the wait that follows sees the server call
        // finish.
        assertEquals("Unfollow", action.getText().toString());
        waitFor(() -> call(AccountUtils.getApiUiid(), "getFollowings", "{}").toString().contains("\"id\":" + dan));
        assertTrue(user(dan).isFollowing());
        action.performClick();
        assertEquals("Follow", action.getText().toString());
        waitFor(() -> !call(AccountUtils.getApiUiid(), "getFollowings", "{}").toString().contains("\"id\":" + dan));

        card.findViewById(R.id.message).performClick();
        waitFor(() -> true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), intent.getComponent().getClassName());
        // The default of true for arg_thread_known makes the test fail if the extra is missing,
        // not only if it is true.
        assertEquals(dan, intent.getLongExtra("arg_id", 0));
        assertFalse(intent.getBooleanExtra("arg_thread_known", true));
    }

    /**
     * Finds the shown user card: for each child of a PagerFragment it scans the fragment manager
     * that child belongs to, and takes a UserProfileDialog only once it has a view, so null means
     * not shown yet.
     */
    private static UserProfileDialog dialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PagerFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    for (Fragment d : child.getFragmentManager().getFragments()) {
                        if (d instanceof UserProfileDialog && d.getView() != null) return (UserProfileDialog) d;
                    }
                }
            }
        }
        return null;
    }

    /** The server refuses (the person has left): the box's change is undone, both ways. */
    @Test
    public void refusedFollowAndUnfollowAreReverted() throws Exception {
        long me = signIn("+12025550811", true);
        long bob = person("+12025550812", "bob", me);
        // Follows nobody (0); this account follows cid below, so cid shows only under followings.
        long cid = person("+12025550813", "cid", 0);
        call(AccountUtils.getApiUiid(), "followUser", "{\"user_id\":" + cid + "}");

        MainActivity main = (homeScreen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        RecyclerView followers = list(main, "follower");
        RecyclerView followings = list(main, "following");
        waitFor(() -> followers.getChildCount() == 1 && followings.getChildCount() == 1);
        // Both other accounts are deleted after their rows are on screen, so the rows stay while
        // the server refuses any follow change involving them.
        call(server.signIn("+12025550812"), "deleteAccount", "{}");
        call(server.signIn("+12025550813"), "deleteAccount", "{}");

        // Counts the reports already kept, so each refused call must add exactly one.
        int reports = Crashlytics.getReports().size();
        box(followers).performClick();
        // Waits with settle, not waitFor, until the refusal is reported and bob is still not
        // followed in Realm; only then is the box expected to be unticked.
        settle(() -> Crashlytics.getReports().size() == reports + 1 && !user(bob).isFollowing());
        waitFor(() -> !box(followers).isChecked());
        box(followings).performClick();
        // Unfollowing cid is refused as well, so Realm keeps cid followed and the box comes back
        // checked.
        settle(() -> Crashlytics.getReports().size() == reports + 2 && user(cid).isFollowing());
        waitFor(() -> followings.getChildCount() == 1 && box(followings).isChecked());
    }

    /**
     * Waits for a job to end without running the main looper: the lists lay out only once the
     * job's write is done, as they would after Realm's refresh on the looper.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Gives the condition 10 s, checking every 10 ms, and fails with the message once the
        // deadline passes.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("job did not end in time", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** The follow box of the first row as the list shows it now. */
    private static CheckBox box(RecyclerView list) {
        // Reads the first row afresh on each call, so a check sees whatever view the list shows at
        // that moment.
        return (CheckBox) list.getChildAt(0).findViewById(R.id.checkbox);
    }

    /** Pull to refresh, as the swipe layout reports a pull. */
    private static void pull(RecyclerView list) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener; this reads it by
        // reflection and calls onRefresh directly, after walking up from the list to the nearest
        // SwipeRefreshLayout ancestor.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        View layout = list;
        while (!(layout instanceof SwipeRefreshLayout)) layout = (View) layout.getParent();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A second person with a name; follows the given user id unless it is 0. */
    private static long person(String phone, String nickname, long follows) {
        String token = server.signIn(phone);
        // bob becomes Bob; an empty nickname would throw here, as substring(0, 1) needs one
        // character.
        String name = nickname.substring(0, 1).toUpperCase() + nickname.substring(1);
        call(token, "updateProfile", "{\"username\":\"" + nickname + "\",\"firstname\":\"" + name
                + "\",\"lastname\":\"Brown\"}");
        if (follows != 0) call(token, "followUser", "{\"user_id\":" + follows + "}");
        // The id is read from the server's profile for that phone, the same id the follow checks
        // look for.
        return server.profile(phone).get("id").getAsLong();
    }

    private static User user(long id) {
        // Opens the default Realm just for the lookup and closes it in finally; findFirst gives
        // null when no user has that id.
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(User.class).equalTo("id", id).findFirst();
        } finally {
            realm.close();
        }
    }

    /**
     * Looks for the PagerFragment whose arg_pager_type is FRIENDS and, among its children, the
     * UsersFeedFragment whose arg_type matches (follower or following), and returns that page's
     * RecyclerView; if none matches, the test fails with an AssertionError.
     */
    private static RecyclerView list(MainActivity main, String type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PagerFragment && f.getArguments().getString("arg_pager_type").equals("FRIENDS")) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof UsersFeedFragment && child.getArguments().getString("arg_type")
                            .equals(type)) {
                        return (RecyclerView) child.getView().findViewById(R.id.recyclerview);
                    }
                }
            }
        }
        throw new AssertionError("no friends page " + type);
    }
}
