/*
 * Defines the two sides of the users feed: a View that the presenter drives to show users and
 * toggle the refresh and loading indicators, and an abstract Presenter bound to one User.Type that
 * loads, refreshes, follows and unfollows.
 */
package com.peltavio.android.app.yesno.ui.users;

import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.base.BasePresenter;

import java.util.List;

public interface UsersFeedContract {

    interface View {

        void showUsers(List<User> users);

        void setRefreshVisible(boolean visible);

        void setLoadingVisible(boolean visible);

    }

    abstract class Presenter extends BasePresenter<UsersFeedContract.View> {

        User.Type type;

        public Presenter(User.Type type) {
            this.type = type;
        }

        /** Load Users list*/
        abstract protected void loadUsers();

        /** Follow user */
        abstract void follow(User user);

        /** Unfollow user */
        abstract void unfollow(User user);

        /** Refresh current feed */
        abstract void refresh();
    }
}
