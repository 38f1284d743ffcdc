/*
 * Defines the two sides of the compose screen. The Presenter is bound to a View through
 * BasePresenter and offers calls to start, load users and locations, and send a question. Results
 * come back through the View callbacks: user lists, locations and notice that a question was
 * posted. The Presenter's methods are package-private, so only code in this package can call them.
 */
package com.peltavio.android.app.yesno.ui.compose;

import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.base.BasePresenter;

import java.util.List;

public interface ComposeContract {

  abstract static class Presenter extends BasePresenter<View> {

    abstract void start();

    abstract void loadUsers();

    abstract void loadLocations();

    abstract void sendQuestion(String questionText, boolean shareOnTwitter, boolean shareOnFacebook,
        boolean hasLocation, int locationId, List<String> userIds, String mediaPath, String link,
        List<Integer> categoryIds);
  }

  interface View {

    void showUsers(List<User> topUsers, List<User> otherUsers);

    void showLocations(List<Location> locations);

    void onQuestionPosted();
  }
}
