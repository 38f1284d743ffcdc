package com.peltavio.android.app.yesno.ui.compose;

import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.base.BasePresenter;

import java.util.List;

/**
 * Pairs the compose presenter with its view. The presenter loads users and locations and sends the
 * question, then reports back through View.
 */
public interface ComposeContract {

  abstract static class Presenter extends BasePresenter<View> {

    abstract void start();

    abstract void loadUsers();

    abstract void loadLocations();

    abstract void sendQuestion(String qustion, boolean sendTwitter, boolean sendFacebook,
        boolean localOnly, int localId, List<String> mentions, String imagePath, String imageUrl,
        List<Integer> categories);
  }

  interface View {

    void showUsers(List<User> topUsers, List<User> otherUsers);

    void showLocations(List<Location> locations);

    void onQuestionPosted();
  }
}
