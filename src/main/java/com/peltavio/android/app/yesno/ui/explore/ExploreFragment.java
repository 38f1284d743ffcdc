/*
 * Hosts the explore search menu and swaps its child container between a TrendingFragment and a
 * results pager as the search item expands or collapses. Typed queries are debounced on a Handler
 * and then sent to the presenter's exploreData. When results come back through showExploreResults,
 * they go out as sticky event-bus events that the pager's tabs subscribe to. The same path clears
 * the sticky SearchEvent that marked the search as pending. The fragment listens on the bus only
 * between onStart and onStop.
 */
package com.peltavio.android.app.yesno.ui.explore;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.HashTag;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.PagerFragment;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ExploreFragment extends BasePresenterFragment<ExploreContract.Presenter> implements
        ExploreContract.View {

    private MenuItem searchMenuItem;
    private SearchView searchView;

    /**
     * True while the results pager is in the container, so showSearchFragment and
     * showTrendingFragment replace the child only on a real switch.
     */
    private boolean searchActive;

    private Handler handler;
    /**
     * One shared runnable, so a pending search can be cancelled with removeCallbacks before a new
     * one is queued.
     */
    private Runnable searchRunnable = () -> search();
    /**
     * Last trimmed query longer than two characters, or empty otherwise; search reads it when the
     * runnable fires, not when it was queued.
     */
    private String query;

    /**
     * The SearchEvent is sticky, so tabs that register later still see that a search is running;
     * showExploreResults removes it once results arrive.
     */
    void search() {
        presenter.exploreData(query);
        eventBus.postSticky(new SearchEvent());
    }

    private PagerFragment pagerFragment;

    public ExploreFragment() {
        searchActive = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A Handler made with no looper binds to the thread running onCreate, so queued searches
        // run on that thread.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore, container, false);
    }

    @Override
    protected PresentersModule createPresentersModule() {
        return new PresentersModule(getChildFragmentManager());
    }

    @Override
    protected void injectPresenters(PresentersComponent presentersComponent) {
        presentersComponent.inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,  MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_explore, menu);

        searchMenuItem = menu.findItem(R.id.action_search);
        // Kept so onSearchQueryEvent can expand the item and put a query into it.
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        // Expanding the search item swaps in the results pager and collapsing it restores
        // trending; both listeners return true so the expand or collapse goes ahead.
        UIUtils.setupSearchMenu(getContext(), menu, 2131296660,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        showTrendingFragment();
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        showSearchFragment();
                        return true;
                    }
                },
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // A submit searches at once: a trimmed query of three or more characters
                        // replaces any pending delayed search and is posted with no delay, while
                        // shorter input only clears the stored query.
                        if (query.trim().length() > 2) {
                            handler.removeCallbacks(searchRunnable);
                            ExploreFragment.this.query = query.trim();
                            handler.post(searchRunnable);
                        } else {
                            ExploreFragment.this.query = "";
                        }
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String query) {
                        // Every change cancels the pending search, so one runs only after typing
                        // pauses for 1000 ms; typing "cat" and then "cats" within a second runs a
                        // single search for "cats".
                        handler.removeCallbacks(searchRunnable);
                        if (query.trim().length() > 2) {
                            ExploreFragment.this.query = query.trim();
                            handler.postDelayed(searchRunnable, 1000);
                        } else {
                            ExploreFragment.this.query = "";
                        }
                        return true;
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only on first creation; after a restore the child fragment manager brings back whichever
        // child was showing.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.container,
                    new TrendingFragment()).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribers below get events only while the fragment is started.
        eventBus.register(this);
    }

    @Subscribe
    public void onSearchQueryEvent(SearchQueryEvent event) {
        // Opens the results pager and expands the item; expanding calls showSearchFragment again,
        // but searchActive makes that a no-op, and setQuery with true submits through
        // onQueryTextSubmit.
        showSearchFragment();
        searchMenuItem.expandActionView();
        searchView.setQuery(event.query, true);
    }

    @Subscribe
    public void onSetPagePositionEvent(PagerFragment.SetPagePositionEvent event) {
        // Null until the results pager has been shown once.
        if (pagerFragment != null) {
            pagerFragment.setCurrentPage(event.position, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    private void showTrendingFragment() {
        // Only swaps back when search was active, so a collapse with no search open leaves the
        // current child in place.
        if (searchActive) {
            searchActive = false;
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new TrendingFragment())
                    .commit();
        }
    }

    private void showSearchFragment () {
        if (!searchActive) {
            searchActive = true;
            // A fresh pager each time search opens; page-position events go to this instance.
            pagerFragment = PagerFragment.newInstance(PagerFragment.PagerType.EXPLORE);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, pagerFragment)
                    .commit();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // View methods
    // ---------------------------------------------------------------------------------------------

    @Override
    public void showMessage(int message) {
        MessageUtils.showMessage(getContext(), message);
    }

    @Override
    public void showExploreResults(List<User> users, List<Question> questions) {
        // Counts fall back to 0 so null lists can be logged.
        Timber.i("Number of explored users: %d :: questions: %d",
                users != null ? users.size() : 0,
                questions != null ? questions.size() : 0);
        // Results are sticky so tabs created later still get them; dropping SearchEvent stops a
        // newly registered tab from hiding its list for a search that has already finished.
        eventBus.postSticky(new QuestionsEvent(questions));
        eventBus.postSticky(new UsersEvent(users));
        eventBus.postSticky(new TopEvent(users, questions));
        eventBus.removeStickyEvent(SearchEvent.class);
    }

    /**
     * This screen shows neither hash tags nor following users, so these two callbacks do nothing.
     */
    @Override
    public void showHashTags(List<HashTag> hashTags) {
    }

    @Override
    public void showFollowingUsers(List<User> users) {
    }

    /**
     * Posted sticky when a search starts; tabs hide their lists on it.
     */
    public static class SearchEvent {
    }

    public static class QuestionsEvent {
        public List<Question> questions;

        QuestionsEvent(List<Question> questions) {
            this.questions = questions;
        }
    }

    public static class UsersEvent {
        public List<User> users;

        UsersEvent(List<User> users) {
            this.users = users;
        }
    }

    /**
     * Carries both result lists in one event.
     */
    public static class TopEvent {
        public List<User> users;
        public List<Question> questions;

        TopEvent(List<User> users, List<Question> questions) {
            this.users = users;
            this.questions = questions;
        }
    }

    /**
     * Asks this fragment to open search with the given query, handled by onSearchQueryEvent; its
     * constructor is package-private, so only this package can build one.
     */
    public static class SearchQueryEvent {
        public String query;

        SearchQueryEvent(String query) {
            this.query = query;
        }
    }
}
