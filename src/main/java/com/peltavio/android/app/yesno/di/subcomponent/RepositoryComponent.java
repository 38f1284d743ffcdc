/*
 * Declares which objects receive repository-level injection: ten presenters, MainActivity,
 * ProfileFragment and FollowUserReceiver, each through its own inject overload. It also has four
 * getters that return repositories outright. Presenters are injected here, while screens such as
 * QuestionsFeedFragment go through PresentersComponent. A presenter is therefore passed to inject
 * after it already exists and is not created by this interface.
 */
package com.peltavio.android.app.yesno.di.subcomponent;

import com.peltavio.android.app.yesno.gcm.receiver.FollowUserReceiver;
import com.peltavio.android.app.yesno.repository.TrophyRepository;
import com.peltavio.android.app.yesno.repository.profile.ProfileRepository;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;
import com.peltavio.android.app.yesno.repository.users.UsersRepository;
import com.peltavio.android.app.yesno.ui.compose.ComposePresenter;
import com.peltavio.android.app.yesno.ui.explore.ExplorePresenter;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadPresenter;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesPresenter;
import com.peltavio.android.app.yesno.ui.messages.feed.MessagesFeedPresenter;
import com.peltavio.android.app.yesno.ui.profile.ProfileFragment;
import com.peltavio.android.app.yesno.ui.profile.ProfilePresenter;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionPresenter;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedPresenter;
import com.peltavio.android.app.yesno.ui.questions.feed.local.LocalFeedPresenter;
import com.peltavio.android.app.yesno.ui.users.UsersFeedPresenter;

public interface RepositoryComponent {

    /**
     * MainActivity and ProfileFragment are the only screens injected at this level; the other
     * screens use PresentersComponent.
     */
    void inject(MainActivity mainActivity);
    void inject(QuestionsFeedPresenter profilePresenter);
    void inject(LocalFeedPresenter localFeedPresenter);
    void inject(QuestionPresenter questionPresenter);
    void inject(ProfileFragment profileFragment);
    void inject(ProfilePresenter profilePresenter);
    void inject(ExplorePresenter explorePresenter);
    void inject(UsersFeedPresenter usersFeedPresenter);
    void inject(MessagesFeedPresenter messagesFeedPresenter);
    void inject(CreateThreadPresenter createThreadPresenter);
    void inject(MessagesPresenter messagesPresenter);
    void inject(ComposePresenter composePresenter);

    void inject(FollowUserReceiver followUserReceiver);

    /**
     * Unlike the inject methods, these four return instances, for code that fetches a repository
     * on demand instead of holding an injected field.
     */
    QuestionsRepository getQuestionsRepository();
    ProfileRepository getProfileRepository();
    UsersRepository getUsersRepository();
    TrophyRepository getTrophyRepository();

}
