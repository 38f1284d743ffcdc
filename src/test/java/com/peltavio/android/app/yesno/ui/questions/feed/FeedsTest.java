/*
 * Drives the home screen's feeds: the inbox with its paging, refresh and row answers, and the
 * local feed, which depends on location permission and on a position passed in through system
 * properties. The helpers find a page's fragment by its pager tag, its list and a row's title.
 * They also fake a pull to refresh through the refresh layout's listener and create questions
 * through the API as another user. at sets the position before the home screen is built, and
 * forgetPosition clears it after each test.
 */
package com.peltavio.android.app.yesno.ui.questions.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltavio.android.app.yesno.AppTest;
import com.onesignal.OneSignal;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.helper.VenPathService;
import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Inbox, local feed and the location updates behind it, from the home screen. */
public class FeedsTest extends AppTest {

    @After
    public void forgetPosition() {
        // Runs after each test, whether it passed or not, so the next test has no position unless
        // it calls at.
        System.clearProperty("yesno.location.latitude");
        System.clearProperty("yesno.location.longitude");
    }

    /** Received questions: the first page, the next one on scrolling down, a new one on pulling. */
    @Test
    public void inboxLoadsPagesOnScrollAndRefreshes() throws Exception {
        long me = signIn("+12025550101", true);
        String friend = server.signIn("+12025550102");
        // 25 questions are asked, more than the first page of 20 that the inbox shows.
        for (int i = 1; i <= 25; i++) ask(friend, "Question " + i + "?", null, me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottomNavigation)).setCurrentItem(2);

        // Item 2 of the bottom bar is the inbox; tab(main, 2, 0) is the first page of its inner
        // pager.
        RecyclerView list = list(tab(main, 2, 0));
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Newest first: the last question asked heads the list.
        assertEquals("Question 25?", title(list, 0));

        // Scrolling far past the end reaches the last row and loads the other 5.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 25);

        Thread.sleep(1000); // the server dates questions to the second: the new one must be newer
        ask(friend, "Question 26?", null, me);
        // Back at the top, so that the row at position 0 is laid out for title to read.
        list.scrollToPosition(0);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab(main, 2, 0).getView().findViewById(R.id.refresh);
        pull(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        assertEquals("Question 26?", title(list, 0));
        // pull turned refreshing on, and the screen must turn it off when the load ends.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void inboxRefreshOfflineSaysSo() throws Exception {
        signIn("+12025550103", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottomNavigation)).setCurrentItem(2);
        // Waits for the inbox page to be created and laid out, since tab gives null before that.
        waitFor(() -> tab(main, 2, 0).getView() != null);

        // With no active network, the refresh is expected to end in the offline toast.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        try {
            pull(tab(main, 2, 0).getView().findViewById(R.id.refresh));
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // Restored in finally, so a failing wait doesn't leave later tests without a network.
            shadowOf(connectivity()).setActiveNetworkInfo(
                    org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        }
        assertEquals(main.getString(R.string.offline_error), ShadowToast.getTextOfLatestToast());
    }

    /** A friend's question in the inbox, answered yes on its row: the row shows the counts and the answer reaches the server. */
    @Test
    public void inboxRowAnswersYes() throws Exception {
        long me = signIn("+12025550108", true);
        ask(server.signIn("+12025550109"), "Tea?", null, me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottomNavigation)).setCurrentItem(2);
        RecyclerView list = list(tab(main, 2, 0));
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        View yes = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vote_up);
        assertEquals(View.VISIBLE, yes.getVisibility());
        yes.performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.yes_count).getVisibility() == View.VISIBLE);
        // Once the question is answered, the row shows counts in place of the yes button.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vote_up).getVisibility());
        // This test asks a single question, so get(0) is taken to be it.
        waitFor(() -> server.questions().get(0).getAsJsonArray("responses").size() == 1);
        assertEquals("yes", server.questions().get(0).getAsJsonArray("responses").get(0).getAsJsonObject().get("answer").getAsString());
    }

    /** At a known place: the local tab finds it from the position, then its latest and popular questions. */
    @Test
    public void localFeedShowsQuestionsOfThePlaceFound() throws Exception {
        signIn("+12025550104", true);
        // Place 17 is added and the question is asked there by its id before the position is set
        // close by.
        server.addLocation(17, "Old Town", 50.087, 14.421, 2, null);
        ask(server.signIn("+12025550105"), "Coffee here?", 17);
        at(50.088, 14.42);
        // Permission is granted before the home screen is built, so the local tab starts with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Item 0 of the home pager holds the local feed; its inner pages 0 and 1 are latest and
        // popular.
        RecyclerView latest = list(tab(main, 0, 0)), popular = list(tab(main, 0, 1));
        waitFor(() -> latest.getAdapter().getItemCount() == 1 && popular.getAdapter().getItemCount() == 1);
        assertEquals("Coffee here?", title(latest, 0));
        assertEquals("Old Town", ((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString());
        // The place found is also kept as the last location id.
        assertEquals(17, AccountUtils.getLastLocationId());
    }

    /** Without the permission the card asks for it; granted, but at no known place, the feed waits for one. */
    @Test
    public void localFeedAsksForPermissionThenWaitsForAPlace() throws Exception {
        signIn("+12025550106", true);
        // No place is added near this position, so after the grant there is nothing to show.
        at(10.0, 10.0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No permission has been granted yet, so the local tab shows the card asking for it.
        View card = tab(main, 0, 0).getView().findViewById(R.id.permission_view);
        assertEquals(View.VISIBLE, card.getVisibility());

        card.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant and the result are delivered by hand, as a user's answer to the request would
        // be.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(View.GONE, card.getVisibility());
        // Permission alone isn't enough: with no place at this position, the feed shows its
        // no-location layout.
        waitFor(() -> tab(main, 0, 0).getView().findViewById(R.id.layout_no_location).getVisibility() == View.VISIBLE);
    }

    /** The position goes to the server once; the places holding it are stored and the smallest one is the push tag. */
    @Test
    public void positionStoresThePlacesHoldingItAndTagsTheNearest() throws Exception {
        signIn("+12025550107", true);
        server.addLocation(21, "Brno", 49.195, 16.608, 20, null);
        server.addLocation(22, "Veveri", 49.2, 16.59, 2, 21L);
        // The test expects this position to lie in both places, 21 and 22.
        at(49.201, 16.592);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The push tag and the last location id both go to 22, not 21.
        waitFor(() -> "22".equals(OneSignal.getSentTags().get("YNLocationId")) && AccountUtils.getLastLocationId() == 22);
        Realm realm = Realm.getDefaultInstance();
        assertTrue(realm.where(Location.class).equalTo("locationId", 21).findFirst().isInLocation());
        assertTrue(realm.where(Location.class).equalTo("locationId", 22).findFirst().isInLocation());
        realm.close();
        // The home screen is expected to have started VenPathService as its next started service.
        assertEquals(VenPathService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    private static void at(double latitude, double longitude) {
        // The position is passed as these two system properties, which forgetPosition removes.
        System.setProperty("yesno.location.latitude", String.valueOf(latitude));
        System.setProperty("yesno.location.longitude", String.valueOf(longitude));
    }

    public static android.net.ConnectivityManager connectivity() {
        return (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
    }

    static Fragment tab(MainActivity main, int home, int page) {
        // FragmentPagerAdapter tags pages "android:switcher:" + pager id + ":" + position. The
        // home pager is R.id.viewPager and each page's inner pager is R.id.viewpager, differing
        // only in case; findFragmentByTag gives null before a page is created.
        Fragment pager = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + home);
        return pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
    }

    static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
    }

    static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The row must be laid out, because findViewHolderForAdapterPosition gives null for a
        // position that isn't.
        return ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString();
    }

    /** A pull on the list ends in the refresh layout's listener (its spinner animation is not drawn here). */
    static void pull(View refresh) throws Exception {
        // mListener is private to SwipeRefreshLayout, so reflection reaches the listener the
        // screen set. Refreshing is switched on before the call, as a real pull does, so a test
        // can check that the screen turns it off again.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) refresh).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** Another signed-in user asks a question, of the given users or at a location, through the API. */
    public static void ask(String token, String text, Integer locationId, long... recipients) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        // Gson's addProperty stores a null locationId as JSON null, so questions to people go out
        // with location_id null.
        body.addProperty("location_id", locationId);
        JsonArray ids = new JsonArray();
        // Ids are sent as strings; with no recipients the array is empty, as for a question at a
        // location.
        for (long id : recipients) ids.add(String.valueOf(id));
        body.add("recipients", ids);
        call(token, "createQuestion", body.toString());
    }
}
