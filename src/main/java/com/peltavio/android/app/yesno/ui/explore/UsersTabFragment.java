/*
 * Users arrive as sticky UsersEvent posts and get follow flags from a map keyed by user id, which
 * the presenter's followed-users reply fills. They are shown through a single UsersFeedAdapter.
 * Follow toggles on a row go straight to the presenter. The fragment listens on the bus only
 * between onStart and onStop, and a SearchEvent hides the list until the next users event shows it
 * again.
 */
package com.peltavio.android.app.yesno.ui.explore;

import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.view.View;

import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.HashTag;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.base.LoadingListFragment;
import com.peltavio.android.app.yesno.ui.users.UsersFeedAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Represents the users tab on explore screen.
 */
public class UsersTabFragment extends LoadingListFragment<ExploreContract.Presenter>
    implements ExploreContract.View, UsersFeedAdapter.OnItemCheckChangeListener {

    private UsersFeedAdapter        usersAdapter;
    /**
     * Follow state by user id, replaced in full by showFollowingUsers. An id that is missing
     * counts as not following, and row toggles do not write here.
     */
    private LongSparseArray<Boolean>  checkedUsers = new LongSparseArray<>();

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected References getReferences() {
        return new References(2131296509);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fragment interaction
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected PresentersModule createPresentersModule() {
        return new PresentersModule(getChildFragmentManager());
    }

    @Override
    protected void injectPresenters(PresentersComponent presentersComponent) {
        presentersComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created before any view and outlives view recreation; onViewCreated
        // attaches it to each new list.
        usersAdapter = new UsersFeedAdapter(getContext());
        usersAdapter.setItemCheckListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Because the subscriptions are sticky, registering delivers the last UsersEvent and
        // SearchEvent right away, so results posted while stopped are still shown.
        eventBus.register(this);

        // Follow states are reloaded on every start and arrive through showFollowingUsers.
        presenter.loadFollowingUsers();
    }

    @Override
    public void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setAdapter(usersAdapter);
        setListShown(true);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Event handlers
    ///////////////////////////////////////////////////////////////////////////

    @Subscribe(sticky = true)
    public void onUsersEvent(ExploreFragment.UsersEvent event) {
        List<User> users = event.users;

        // Flags come from the last followed list received; until showFollowingUsers has run, every
        // user is marked not following.
        applyCheckedState(users);

        // update list
       usersAdapter.setItems(users);

        // Pairs with onSearchEvent, which hid the list while a search was pending.
        setListShown(true);
    }

    @Subscribe(sticky = true)
    public void onSearchEvent(ExploreFragment.SearchEvent event) {
        // show progress while waiting for search to complete
        setListShown(false);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Adapter callbacks
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onItemCheckChanged(User user, boolean checked) {
        // Following passes the whole user, while unfollowing passes only its id.
        if (checked) {
            presenter.followUser(user);
        } else {
            presenter.unfollowUser(user.getId());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Contract.View overrides
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showMessage(int messageId) {
        // not used
    }

    @Override
    public void showExploreResults(List<User> users, List<Question> questions) {
        // Not used...
    }

    @Override
    public void showHashTags(List<HashTag> hashTags) {
        // Not used...
    }

    @Override
    public void showFollowingUsers(List<User> followedUsers) {
        // ignore null followed users, otherwise will clear follow states
        if (followedUsers != null) {
            this.checkedUsers.clear();

            for (User user : followedUsers) {
                this.checkedUsers.put(user.getId(), true);
            }

            // Applies the new flags to the users already in the adapter and redraws. For followed
            // ids 7 and 9 and listed users 7 and 8, user 7 becomes following and user 8 does not.
            applyCheckedState(usersAdapter.getItems());

            usersAdapter.notifyDataSetChanged();
        }
    }

    private void applyCheckedState(List<User> users) {
        if (users != null) {
            for (User user : users) {
                // get with a false default marks any id missing from the map as not following.
                user.setFollowing(checkedUsers.get(user.getId(), false));
            }
        }
    }
}
