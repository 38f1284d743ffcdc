/*
 * Declares the two sides of the explore screen. The view receives result lists and message
 * resource ids. The presenter is bound to that view through BasePresenter, and its actions start
 * searches and loads, save answers and change who the user follows.
 */
package com.peltavio.android.app.yesno.ui.explore;

import com.peltavio.android.app.yesno.model.HashTag;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.base.BasePresenter;

import java.util.List;

public interface ExploreContract {

    interface View {

        void showMessage(int message);

        void showExploreResults(List<User> users, List<Question> questions);

        void showHashTags(List<HashTag> hashTags);

        void showFollowingUsers(List<User> users);
    }

    /**
     * The actions are package-private, so only classes in this package can call them on a
     * presenter.
     */
    abstract class Presenter extends BasePresenter<View> {

        abstract void exploreData(String query);

        abstract void loadHashTags();

        abstract void loadFollowingUsers();

        abstract void answerQuestion(long id, String answer);

        abstract void followUser(User user);

        abstract void unfollowUser(long userId);
    }
}
