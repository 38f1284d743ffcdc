/*
 * Shows one users list, following or followers by User.Type, in a swipe-to-refresh list and hands
 * user actions to an injected presenter. newInstance stores the type as an argument, and onCreate
 * reads it back. getReferences and createPresentersModule both use that type, so they depend on it
 * being set first. onViewCreated wires the adapter made in onCreate: checkbox changes become
 * follow or unfollow, row clicks open a profile dialog, and a pull refreshes. The presenter fills
 * the adapter through showUsers, and the search menu item filters it through the adapter's
 * UIFilter.
 */
package com.peltavio.android.app.yesno.ui.users;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.BaseRecyclerAdapter;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.base.LoadingListFragment;
import com.peltavio.android.app.yesno.ui.base.SwipeLoadingListFragment;
import com.peltavio.android.app.yesno.ui.dialogs.UserProfileDialog;
import com.peltavio.android.app.yesno.util.UIUtils;

import java.util.List;

public class UsersFeedFragment
        extends SwipeLoadingListFragment<UsersFeedContract.Presenter>
        implements UsersFeedContract.View {

    private static final String ARG_TYPE = "arg_type";
    private User.Type type;

    private UsersFeedAdapter adapter;

    @Override
    protected LoadingListFragment.References getReferences(){
        // Any type other than following, followers included, gets the no_followers empty text. A
        // null type throws here.
        return new LoadingListFragment.References(
                type.equals(User.Type.following)
                        ? R.string.no_following
                        : R.string.no_followers
        );
    }

    @Override
    protected PresentersModule createPresentersModule() {
        // Passes the type along so the injected presenter is built for this list.
        return new PresentersModule(
                getChildFragmentManager(),
                type
        );
    }

    @Override
    protected void injectPresenters(PresentersComponent component) {
        component.inject(this);
    }

    public static UsersFeedFragment newInstance(User.Type type) {
        UsersFeedFragment fragment = new UsersFeedFragment();
        Bundle args = new Bundle();
        // Stored as the enum name via toString and parsed back with valueOf in onCreate; this
        // round trip holds only while User.Type keeps the default toString.
        args.putString(ARG_TYPE, type.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onContentUpdated() {
        super.onContentUpdated();
        // adapter is null before onCreate, so the guard skips the redraw in that window.
        if (adapter != null) adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // Throws if the arguments are missing or the string is not a User.Type name, so fragments
        // must be created through newInstance.
        type = User.Type.valueOf(bundle.getString(ARG_TYPE));

        // Created with the fragment rather than with its view, so the same adapter and its items
        // are reused when the view is rebuilt.
        adapter = new UsersFeedAdapter(getContext());

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds no menu while the parent fragment's menu is hidden. This fragment expects to be
        // nested, since a null parent would throw here.
        if (getParentFragment().isMenuVisible()) {
            inflater.inflate(R.menu.menu_main, menu);
            setupSearch(menu);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setting up chosen adapter
        setAdapter(adapter);


        // Set up listeners
        adapter.setItemCheckListener(new UsersFeedAdapter.OnItemCheckChangeListener() {
            @Override
            public void onItemCheckChanged(final User user, boolean checked ) {
                // checked is the box state after the click, so true follows the user and false
                // unfollows.
                updateFollow(user, checked);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter, and showUserProfile resolves it with getItem.
                showUserProfile(view, position);
            }
        });

        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    void updateFollow(User user, boolean checked) {
        if (checked)
            presenter.follow(user);
        else
            presenter.unfollow(user);
    }

    void showUserProfile(View itemView, int position) {
        UserProfileDialog.showUser(
                getFragmentManager(),
                adapter.getItem(position)
        );
    }

    void refresh() {
        presenter.refresh();
    }

    private void setupSearch(Menu menu) {
        // Collapsing the search item clears the filter. A submit and each text change apply it,
        // and an emptied query clears it instead of filtering on an empty keyword.
        UIUtils.setupSearchMenu(
                getContext(),
                menu,
                2131296660,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        adapter.getFilter().clearFilter();
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;
                    }
                },
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        adapter.getFilter().applyFilter(query);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Empty text restores the full list instead of filtering on "".
                        if(!newText.isEmpty()){
                            adapter.getFilter().applyFilter(newText);
                        } else {
                            adapter.getFilter().clearFilter();
                        }
                        return true;
                    }
                }
        );
    }

    @Override
    public void setRefreshVisible(boolean visible) {
        setSwipeRefreshing(visible);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Inverted: setLoadingVisible(true) calls setListShown(false), hiding the list while the
        // loading indicator shows.
        setListShown(!visible);
    }

    @Override
    public void showUsers(List<User> users) {
        // The presenter calls this with either its cached list or a freshly loaded one.
        adapter.setItems(users);
    }
}
