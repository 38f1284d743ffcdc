/*
 * Lets the user pick someone to start a message thread with. The activity hosts a single
 * UsersFragment, which lists followed users, searches as the user types, and opens the messages
 * screen for the tapped user before closing itself. The fragment holds the search text and a
 * runnable posted on a Handler that runs the search. The presenter fetches the data and answers
 * through the view methods. mSearchActive is saved across recreation and decides in onStart
 * whether cached search results or the followed list are shown.
 */
package com.peltavio.android.app.yesno.ui.messages.create;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.BaseRecyclerAdapter;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;
import com.peltavio.android.app.yesno.ui.base.LoadingListFragment;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity;
import com.peltavio.android.app.yesno.ui.users.UsersFeedAdapter;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.UIUtils;

import icepick.Icepick;
import icepick.State;

import java.util.List;

public class CreateThreadActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On recreation the fragment manager brings back the existing fragment itself, so adding one
    // only on first launch avoids a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, new UsersFragment())
          .commit();
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_create_thread;
  }

  @SuppressLint("ValidFragment")
  public static class UsersFragment extends LoadingListFragment<CreateThreadContract.Presenter>
      implements CreateThreadContract.View {
    /**
     * Set to true when a search runs and to false when the search view collapses. Icepick keeps it
     * across recreation so onStart can choose cached results.
     */
    @State boolean mSearchActive;
    private UsersFeedAdapter feedAdapter;
    /**
     * Holds the trimmed query when it has more than two characters, and is empty otherwise.
     * performSearch sends whatever is stored here when the runnable fires.
     */
    private String searchQuery;
    private Handler handler;

    /**
     * A single shared runnable, so removeCallbacks can cancel a pending search before another one
     * is scheduled.
     */
    private Runnable searchRunnable = new Runnable() {
      @Override public void run() {
        performSearch();
      }
    };

    void performSearch() {
      mSearchActive = true;
      presenter.searchUsers(searchQuery);
    }

    @Override
    protected References getReferences() {
      return new References(R.drawable.ic_search_grey600_48dp, R.string.empty_friends);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setHasOptionsMenu(true);
      // Created in onCreate, which runs on the main thread, so searches posted through this
      // Handler run on the main looper.
      handler = new Handler();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // State is restored after the base view setup and before onStart, which reads mSearchActive.
      Icepick.restoreInstanceState(this, savedInstanceState);
      feedAdapter = new UsersFeedAdapter(getContext());
      feedAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          onUserClicked(view, position);
        }
      });
      feedAdapter.setCheckable(false);
      setAdapter(feedAdapter);
    }

    /**
     * Opens the messages screen for the tapped user and finishes the host activity, so going back
     * does not return to this picker.
     */
    void onUserClicked(View v,int position) {
      User user = feedAdapter.getItem(position);
      MessagesActivity.start(getContext(), user.getUsername(), user.getId(), false, true);
      getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.menu_search, menu);
      setupSearchMenu(menu);
    }

    /**
     * Collapsing the search returns to the followed list; the presenter reuses that list if it
     * already holds a non-empty copy.
     */
    private void onSearchCollapsed() {
      presenter.loadUsers(User.Type.following);
      mSearchActive = false;
    }

    private void setupSearchMenu(Menu menu) {
      UIUtils.setupSearchMenu(getContext(), menu, R.string.search_users,
          new MenuItemCompat.OnActionExpandListener() {
            @Override public boolean onMenuItemActionExpand(MenuItem item) {
              return true;
            }

            @Override public boolean onMenuItemActionCollapse(MenuItem item) {
              onSearchCollapsed();
              return true;
            }
          }, new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String s) {
              // Submitting cancels any delayed search and posts one at once. A query of two
              // characters or fewer only clears searchQuery and leaves the shown users as they
              // are. For example, "ab " trims to two characters and is not searched, while " abc"
              // trims to "abc" and is searched.
              if (s.trim().length() > 2) {
                handler.removeCallbacks(searchRunnable);
                searchQuery = s.trim();
                handler.post(searchRunnable);
              } else {
                searchQuery = "";
              }
              return true;
            }

            @Override public boolean onQueryTextChange(String s) {
              // Debounce searching while the query is being typed
              handler.removeCallbacks(searchRunnable);
              // Every change cancels the pending search first, so only text left unchanged for 400
              // ms is searched. Typing "ali" and then "alic" within that window sends one search,
              // for "alic".
              if (s.trim().length() > 2) {
                searchQuery = s.trim();
                handler.postDelayed(searchRunnable, 400);
              } else {
                searchQuery = "";
              }
              return true;
            }
          });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
      super.onStart();
      // After recreation with a search active, the presenter's stored search results are shown
      // instead of the followed list being loaded again.
      if (mSearchActive) {
        presenter.showCachedUsers();
      } else {
        presenter.loadUsers(User.Type.following);
      }
    }

    @Override
    protected void injectPresenters(PresentersComponent component) {
      component.inject(this);
    }

    /**
     * The list is hidden while loading and shown again when loading ends.
     */
    @Override public void setLoading(boolean loading) {
      setListShown(!loading);
    }

    @Override public void showError(int resId) {
      MessageUtils.showMessage(getContext(), resId);
    }

    @Override public void showUsers(List<User> users) {
      feedAdapter.setItems(users);
    }
  }
}
