/*
 * Exercises the home screen's explore tab against the test server: the trending view's tags and
 * category grid, the toolbar's search action view, and the results pager. Searches travel through
 * sticky EventBus events, so tests wait on those events and clear one left by an earlier test.
 * Helpers reach the screens through the fragment tree. The explore fragment's container holds
 * either the trending view or the results pager, whose pages are looked up by the tags the pager
 * adapter gives them.
 */
package com.peltavio.android.app.yesno.ui.explore;

import static com.peltavio.android.app.yesno.ui.questions.feed.FeedsTest.ask;
import static com.peltavio.android.app.yesno.ui.questions.feed.FeedsTest.connectivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Explore: trending tags and categories, search of questions and users. */
public class ExploreTest extends AppTest {

    /** Trending tags and the category grid; tapping a tag or a category searches for it. */
    @Test
    public void trendingTagsAndCategoriesLeadToSearch() throws Exception {
        signIn("+12025550201", true);
        // Another account asks the question, so its #pizza tag is the only trending one.
        ask(server.signIn("+12025550202"), "Best #pizza in town?", null);
        MainActivity main = explore();
        Fragment trending = shown(main);

        ViewGroup tags = (ViewGroup) trending.getView().findViewById(R.id.hashTagContainer);
        waitFor(() -> tags.getChildCount() == 1);
        TextView tag = (TextView) tags.getChildAt(0);
        assertEquals("#pizza", tag.getText().toString());
        GridView grid = (GridView) trending.getView().findViewById(R.id.grid);
        // The grid shows one cell per entry of the categories array.
        assertEquals(main.getResources().getStringArray(R.array.categories).length, grid.getAdapter().getCount());

        tag.performClick();
        waitFor(() -> searchItem(main).isActionViewExpanded());
        assertEquals("#pizza", ((SearchView) searchItem(main).getActionView()).getQuery().toString());
        RecyclerView top = list(main, 0);
        // The search for the tag fills the first results tab with two items.
        waitFor(() -> top.getAdapter().getItemCount() == 2);

        // each category tap searches for it, the fourth too
        String[] categories = main.getResources().getStringArray(R.array.categories);
        for (int i = 0; i < 4; i++) {
            // Each cell view is taken straight from the adapter rather than from the grid's
            // laid-out children.
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.image).performClick();
            String category = categories[i];
            waitFor(() -> category.equals(((SearchView) searchItem(main).getActionView()).getQuery().toString()));
            // The next tap waits until the sticky SearchEvent has been taken, so one search
            // finishes before another starts.
            waitFor(() -> EventBus.getDefault().getStickyEvent(ExploreFragment.SearchEvent.class) == null);
        }
    }

    /** Typed text is searched after a pause; the tabs show the people and questions found. */
    @Test
    public void searchFindsQuestionsAndUsers() throws Exception {
        signIn("+12025550203", true);
        String other = server.signIn("+12025550204");
        ask(other, "Is the lake warm?", null);
        // Both questions contain lake in some letter case, and the other account's username
        // becomes lakewood, so one user matches as well.
        ask(other, "Lake or sea?", null);
        JsonObject profile = new JsonObject();
        profile.addProperty("username", "lakewood");
        call(other, "updateProfile", profile.toString());
        MainActivity main = explore();

        EventBus.getDefault().removeStickyEvent(ExploreFragment.UsersEvent.class); // an earlier test's results
        searchItem(main).expandActionView();
        ((SearchView) searchItem(main).getActionView()).setQuery("lake", false);
        // Advancing the main looper clock by a second lets the search fire, since it waits for a
        // pause in typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> EventBus.getDefault().getStickyEvent(ExploreFragment.UsersEvent.class) != null);

        // tabs opened after the results came show them, not the search's spinner
        RecyclerView questions = list(main, 1);
        // Tabs 1 and 2 are created only now, after the results arrived, and must still show them.
        waitFor(() -> questions.getAdapter().getItemCount() == 2);
        assertTrue(questions.isShown());
        // The question asked later, Lake or sea?, is listed first.
        assertEquals("Lake or sea?", ((TextView) questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
        RecyclerView users = list(main, 2);
        assertEquals(1, users.getAdapter().getItemCount());
        assertTrue(users.isShown());
    }

    /** Two letters search nothing; offline, a search says there is no connection. */
    @Test
    public void shortOrOfflineSearchFindsNothing() throws Exception {
        signIn("+12025550205", true);
        MainActivity main = explore();
        searchItem(main).expandActionView();
        SearchView search = (SearchView) searchItem(main).getActionView();

        // Two letters search nothing: even a second later no toast has appeared.
        search.setQuery("la", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowToast.getTextOfLatestToast());

        // With no active network the search reports no connection; the finally block restores a
        // connected Wi-Fi network, so later tests run online.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        try {
            search.setQuery("lake", true);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        }
        assertEquals(main.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
    }

    private static MainActivity explore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottomNavigation)).setCurrentItem(1);
        // The toolbar gets its search item only once the explore tab is selected and set up, hence
        // the wait.
        waitFor(() -> searchItem(main) != null);
        return main;
    }

    /** The fragment that the explore screen shows in its container. */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExploreFragment) {
                // Returns whatever the explore fragment's child manager holds in its container, or
                // null when no explore fragment is attached.
                return fragment.getChildFragmentManager().findFragmentById(R.id.container);
            }
        }
        return null;
    }

    private static MenuItem searchItem(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
    }

    private static RecyclerView list(MainActivity main, int tab) {
        Fragment pager = shown(main);
        // FragmentPagerAdapter tags its pages android:switcher: plus the pager id and position; a
        // page not yet created is made by selecting its tab and waiting for that tag.
        Fragment page = pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        if (page == null) {
            ((android.support.v4.view.ViewPager) pager.getView().findViewById(R.id.viewpager)).setCurrentItem(tab);
            waitFor(() -> pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab) != null);
            page = pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        }
        return (RecyclerView) page.getView().findViewById(R.id.recyclerview);
    }
}
