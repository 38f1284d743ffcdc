/*
 * Defines the two sides of the screen for picking a user. The view shows users, a loading state
 * and errors. The presenter loads the followed list, runs a search or shows the cached search
 * results again.
 */
package com.peltavio.android.app.yesno.ui.messages.create;

import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.base.BasePresenter;

import java.util.List;

public interface CreateThreadContract {
  interface View {
    void setLoading(boolean loading);

    void showError(int resId);

    void showUsers(List<User> users);
  }

  abstract class Presenter extends BasePresenter<View> {

    abstract void loadUsers(User.Type type);

    abstract void searchUsers(String query);

    abstract void showCachedUsers();
  }
}
