/*
 * Fetches users for the thread picker through a UsersRepository, which answers through this
 * object's load and search callbacks. It keeps the last followed list and the last search results.
 * That lets loadUsers answer from memory when it holds a non-empty followed list, and lets
 * showCachedUsers redraw the search results. Each callback checks for an attached view first, so
 * results that arrive after the view is gone are kept but not shown.
 */
package com.peltavio.android.app.yesno.ui.messages.create;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.repository.users.UsersDataSource;
import com.peltavio.android.app.yesno.repository.users.UsersRepository;

import io.realm.Realm;

import java.util.List;

public class CreateThreadPresenter extends CreateThreadContract.Presenter implements UsersDataSource.LoadUsersCallbacks, UsersDataSource.SearchUsersCallbacks {
  UsersRepository usersRepository;
  private List<User> foundUsers;
  private List<User> followedUsers;

  /**
   * The repository is injected through a repository component built on the default Realm instance,
   * so usersRepository is set before any other method runs.
   */
  public CreateThreadPresenter() {
    App.get(App.getAppContext()).getAppComponent()
        .createRepositoryComponent(new RepositoryModule(Realm.getDefaultInstance()))
        .inject(this);
  }

  @Override void loadUsers(User.Type type) {
    // The repository is used when there is no view or the followed list is missing or empty, so an
    // account that follows nobody is loaded again on every call.
    if(getView() != null && followedUsers != null && !followedUsers.isEmpty()){
      getView().showUsers(followedUsers);
      getView().setLoading(false);
    } else {
      usersRepository.loadUsers(type, this);
    }
  }

  @Override void searchUsers(String query) {
    if(getView() != null)
      getView().setLoading(true);
    usersRepository.searchUsers(query, this);
  }

  /**
   * foundUsers stays null until a search has answered, so showUsers can receive null here.
   */
  @Override void showCachedUsers() {
    if(getView() != null) {
      getView().showUsers(foundUsers);
      getView().setLoading(false);
    }
  }

  @Override public void onUsersFound(List<User> users) {
    this.foundUsers = users;
    if(getView() != null) {
      getView().showUsers(users);
      getView().setLoading(false);
    }
  }

  @Override public void onError(int resId) {
    if(getView() != null){
      getView().showError(resId);
    }
  }

  /**
   * Stored as followedUsers. The loading state stays on until onFinished.
   */
  @Override public void onUsersLoaded(List<User> users) {
    this.followedUsers = users;
    if(getView() != null) {
      getView().showUsers(users);
    }
  }

  @Override public void onFinished() {
    if(getView() != null){
      getView().setLoading(false);
    }
  }
}
