/*
 * Lists the screens that receive injection in the presenter scope, with one inject overload per
 * fragment or activity type, grouped by feature under the two heading comments. Java picks an
 * overload from the argument's compile-time type. Callers must therefore pass a reference typed as
 * the concrete screen class; a screen held in a variable of a common supertype matches none of
 * these overloads and fails to compile. Nested classes such as CreateThreadActivity.UsersFragment
 * get their own entries.
 */
package com.peltavio.android.app.yesno.di.subcomponent;

import com.peltavio.android.app.yesno.ui.compose.ComposeFragment;
import com.peltavio.android.app.yesno.ui.compose.SendFragment;
import com.peltavio.android.app.yesno.ui.explore.ExploreFragment;
import com.peltavio.android.app.yesno.ui.explore.QuestionsTabFragment;
import com.peltavio.android.app.yesno.ui.explore.TopTabFragment;
import com.peltavio.android.app.yesno.ui.explore.TrendingFragment;
import com.peltavio.android.app.yesno.ui.explore.UsersTabFragment;
import com.peltavio.android.app.yesno.ui.login.CodeFragment;
import com.peltavio.android.app.yesno.ui.login.PhoneFragment;
import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadActivity;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity;
import com.peltavio.android.app.yesno.ui.messages.feed.MessageThreadsFragment;
import com.peltavio.android.app.yesno.ui.profile.EditProfileActivity;
import com.peltavio.android.app.yesno.ui.questions.detail.CommentsActivity;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailActivity;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionImageActivity;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionStatsActivity;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedFragment;
import com.peltavio.android.app.yesno.ui.questions.feed.local.LocalFeedFragment;
import com.peltavio.android.app.yesno.ui.register.AdditionalFragment;
import com.peltavio.android.app.yesno.ui.register.BasicFragment;
import com.peltavio.android.app.yesno.ui.users.UsersFeedFragment;

public interface PresentersComponent {

    /**
     *
     * FRAGMENTS
     *
     */

    void inject(ComposeFragment composeFragment);
    void inject(SendFragment sendFragment);

    /**
     * The explore screen and its tab fragments each need their own call. Injecting ExploreFragment
     * does not reach any tab fragments it hosts.
     */
    void inject(ExploreFragment exploreFragment);
    void inject(QuestionsTabFragment questionsTabFragment);
    void inject(TopTabFragment topTabFragment);
    void inject(TrendingFragment trendingFragment);
    void inject(UsersTabFragment usersTabFragment);

    void inject(CodeFragment codeFragment);
    void inject(PhoneFragment phoneFragment);

    /**
     * Two of these message fragments are nested classes, so callers name them through their outer
     * activity, for example MessagesActivity.MessagesFragment.
     */
    void inject(CreateThreadActivity.UsersFragment usersFragment);
    void inject(MessageThreadsFragment messageThreadsFragment);
    void inject(MessagesActivity.MessagesFragment messagesFragment);

    void inject(EditProfileActivity editProfileActivity);

    /**
     * CommentsFragment is nested in CommentsActivity. The outer activity has no overload here, so
     * only the fragment is injected.
     */
    void inject(CommentsActivity.CommentsFragment commentsFragment);
    void inject(QuestionsFeedFragment questionsFeedFragment);
    void inject(LocalFeedFragment localFeedFragment);

    void inject(AdditionalFragment additionalFragment);
    void inject(BasicFragment basicFragment);

    void inject(UsersFeedFragment usersFeedFragment);

    /**
     *
     * ACTIVITIES
     *
     */

    void inject(QuestionStatsActivity questionStatsActivity);
    void inject(QuestionDetailActivity questionDetailActivity);
    void inject(QuestionImageActivity questionImageActivity);

}
