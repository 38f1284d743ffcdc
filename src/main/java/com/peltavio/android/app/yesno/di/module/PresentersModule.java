/*
 * Supplies the app's screen presenters, plus a few per-screen values (question type, user type,
 * message status, question id, detail id, thread flag) that the factory classes in this package
 * read through getters. Each constructor fills in only the value its screen needs and leaves the
 * others at null, 0 or false. Every provide method first asks RetainStateFragment, through the
 * shared fragment manager, for an existing presenter of one concrete class. It builds and
 * registers a new presenter only when that lookup returns null. Arguments passed to a provide
 * method reach the presenter only in that build step.
 */
package com.peltavio.android.app.yesno.di.module;

import android.support.v4.app.FragmentManager;

import com.peltavio.android.app.yesno.helper.RetainStateFragment;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.compose.ComposeContract;
import com.peltavio.android.app.yesno.ui.compose.ComposePresenter;
import com.peltavio.android.app.yesno.ui.explore.ExploreContract;
import com.peltavio.android.app.yesno.ui.explore.ExplorePresenter;
import com.peltavio.android.app.yesno.ui.login.CodePresenter;
import com.peltavio.android.app.yesno.ui.login.LoginContract;
import com.peltavio.android.app.yesno.ui.login.PhonePresenter;
import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadContract;
import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadPresenter;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesContract;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesPresenter;
import com.peltavio.android.app.yesno.ui.messages.feed.MessagesFeedContract;
import com.peltavio.android.app.yesno.ui.messages.feed.MessagesFeedPresenter;
import com.peltavio.android.app.yesno.ui.profile.ProfileContract;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionContract;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionPresenter;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedContract;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedPresenter;
import com.peltavio.android.app.yesno.ui.questions.feed.local.LocalFeedContract;
import com.peltavio.android.app.yesno.ui.questions.feed.local.LocalFeedPresenter;
import com.peltavio.android.app.yesno.ui.register.AdditionalPresenter;
import com.peltavio.android.app.yesno.ui.register.ProfilePresenter;
import com.peltavio.android.app.yesno.ui.register.RegisterContract;
import com.peltavio.android.app.yesno.ui.users.UsersFeedContract;
import com.peltavio.android.app.yesno.ui.users.UsersFeedPresenter;

public class PresentersModule {

    /**
     * Every provide method uses this manager both to look presenters up and to store them; it is
     * set by the base constructor, which every other constructor calls first.
     */
    private FragmentManager fragmentManager;

    /**
     * Stays null unless the Question.Type constructor was used; the getter hands it back
     * unchanged, null included.
     */
    private Question.Type questionType;

    public Question.Type getQuestionType() {
        return questionType;
    }

    /**
     * Stays null unless the User.Type constructor was used.
     */
    private User.Type userType;

    public User.Type getUserType() {
        return userType;
    }

    /**
     * questionId and detailId are primitives, so an id that was never set reads as 0, not null.
     */
    private long questionId;

    /**
     * Autoboxes the primitive field, so the result is never null; a module not built with the
     * (manager, long) constructor answers 0 here.
     */
    public Long getQuestionId() {
        return questionId;
    }

    /**
     * Stays null unless the MessageThread.Status constructor was used.
     */
    private MessageThread.Status status;

    public MessageThread.Status getStatus() {
        return status;
    }

    private long detailId;
    /**
     * Written only by the three-argument constructor, together with detailId; every other
     * constructor leaves it false.
     */
    private boolean threadKnown;

    /**
     * Boxed from the primitive like getQuestionId. Example: a module built as (manager, 42L)
     * answers 0 here and 42 from getQuestionId.
     */
    public Long getDetailId() {
        return detailId;
    }

    public boolean isThreadKnown() {
        return threadKnown;
    }

    /**
     * Base constructor that the other five chain to, so fragmentManager is in place before any
     * single extra value is stored.
     */
    public PresentersModule(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Example: (manager, type) leaves userType and status null, both ids at 0 and threadKnown
     * false.
     */
    public PresentersModule(FragmentManager fragmentManager, Question.Type type) {
        this(fragmentManager);
        questionType = type;
    }

    public PresentersModule(FragmentManager fragmentManager, User.Type type) {
        this(fragmentManager);
        userType = type;
    }

    public PresentersModule(FragmentManager fragmentManager, MessageThread.Status status) {
        this(fragmentManager);
        this.status = status;
    }

    /**
     * This sets questionId, not detailId. Use the three-argument constructor to set detailId.
     */
    public PresentersModule(FragmentManager fragmentManager, long id) {
        this(fragmentManager);
        questionId = id;
    }

    /**
     * Sets detailId and threadKnown as a pair and leaves questionId at 0.
     */
    public PresentersModule(FragmentManager fragmentManager, long id, boolean isKnown) {
        this(fragmentManager);
        detailId = id;
        threadKnown = isKnown;
    }

    /**
     * Lookup-or-create: getCloseable is asked for a PhonePresenter by its class, and only on null
     * is a new one built with api and passed to putCloseable. A presenter that is found keeps the
     * api it was built with, and the api given here goes unused.
     */
    public LoginContract.PhonePresenter providePhonePresenter(YesNoAPI api) {
        PhonePresenter presenter = RetainStateFragment.getCloseable(fragmentManager, PhonePresenter.class);
        if (presenter == null) {
            presenter = new PhonePresenter(api);
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    /**
     * Same lookup-or-create steps as providePhonePresenter, keyed by CodePresenter.class, so the
     * login screens' two presenters are requested separately.
     */
    public LoginContract.CodePresenter provideCodePresenter(YesNoAPI api) {
        CodePresenter presenter = RetainStateFragment.getCloseable(fragmentManager, CodePresenter.class);
        if (presenter == null) {
            presenter = new CodePresenter(api);
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    public RegisterContract.ProfilePresenter provideRegisterProfilePresenter(YesNoAPI api) {
        // ProfilePresenter here is the imported register class; the profile screen's class with
        // the same simple name is written out in full in provideProfilePresenter to keep the two
        // apart.
        RegisterContract.ProfilePresenter presenter = RetainStateFragment.getCloseable(fragmentManager, ProfilePresenter.class);
        if (presenter == null) {
            presenter = new ProfilePresenter(api);
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    public RegisterContract.AdditionalPresenter provideRegisterAdditionalPresenter(YesNoAPI api) {
        RegisterContract.AdditionalPresenter presenter = RetainStateFragment.getCloseable(fragmentManager, AdditionalPresenter.class);
        if (presenter == null) {
            presenter = new AdditionalPresenter(api);
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    /**
     * type only reaches the constructor when no QuestionsFeedPresenter is found. Example: after a
     * build with one type, a later call with another type still returns the first presenter with
     * its original type.
     */
    public QuestionsFeedContract.QuestionsPresenter provideQuestionsPresenter(Question.Type type) {
        QuestionsFeedContract.QuestionsPresenter presenter = RetainStateFragment.getCloseable(fragmentManager, QuestionsFeedPresenter.class);
        if (presenter == null) {
            presenter = new QuestionsFeedPresenter(type);
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    public UsersFeedContract.Presenter provideUsersPresenter(User.Type type) {
        UsersFeedContract.Presenter presenter = RetainStateFragment.getCloseable(fragmentManager, UsersFeedPresenter.class);
        if (presenter == null) {
            presenter = new UsersFeedPresenter(type);
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    /**
     * Requested under LocalFeedPresenter.class, a key separate from QuestionsFeedPresenter.class,
     * even though both are built from a Question.Type.
     */
    public LocalFeedContract.QuestionsPresenter provideLocalPresenter(Question.Type type) {
        LocalFeedContract.QuestionsPresenter presenter = RetainStateFragment.getCloseable(fragmentManager, LocalFeedPresenter.class);
        if (presenter == null) {
            presenter = new LocalFeedPresenter(type);
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    /**
     * id is used only when a new QuestionPresenter is built on a null lookup; a presenter that is
     * found keeps the id it was created with.
     */
    public QuestionContract.Presenter provideQuestionPresenter(long id) {
        QuestionContract.Presenter presenter = RetainStateFragment.getCloseable(fragmentManager, QuestionPresenter.class);
        if (presenter == null) {
            presenter = new QuestionPresenter(id);
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    /**
     * Takes no arguments, so a found and a newly built ExplorePresenter differ only in the state
     * they already hold.
     */
    public ExploreContract.Presenter provideExplorePresenter() {
        ExploreContract.Presenter presenter = RetainStateFragment.getCloseable(fragmentManager, ExplorePresenter.class);
        if (presenter == null) {
            presenter = new ExplorePresenter();
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    public ComposeContract.Presenter provideComposePresenter() {
        ComposeContract.Presenter presenter = RetainStateFragment.getCloseable(fragmentManager, ComposePresenter.class);
        if (presenter == null) {
            presenter = new ComposePresenter();
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    public ProfileContract.Presenter provideProfilePresenter() {
        // The fully qualified name selects the profile screen's ProfilePresenter, because the
        // simple name is taken by the imported register presenter.
        ProfileContract.Presenter presenter = RetainStateFragment.getCloseable(fragmentManager,
                com.peltavio.android.app.yesno.ui.profile.ProfilePresenter.class);
        if (presenter == null) {
            presenter = new com.peltavio.android.app.yesno.ui.profile.ProfilePresenter();
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    /**
     * status matters only on the first build. A retained MessagesFeedPresenter is returned as it
     * is, whatever status is passed later.
     */
    public MessagesFeedContract.Presenter provideMessagesFeedPresenter(MessageThread.Status status) {
        MessagesFeedContract.Presenter presenter = RetainStateFragment.getCloseable(fragmentManager, MessagesFeedPresenter.class);
        if (presenter == null) {
            presenter = new MessagesFeedPresenter(status);
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    /**
     * id and isKnown are both applied only when a new MessagesPresenter is built. Example: a
     * presenter made for thread 7 is still returned when this is called with 9.
     */
    public MessagesContract.Presenter provideMessagesPresenter(long id, boolean isKnown) {
        MessagesContract.Presenter presenter = RetainStateFragment.getCloseable(fragmentManager, MessagesPresenter.class);
        if (presenter == null) {
            presenter = new MessagesPresenter(id, isKnown);
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

    /**
     * Same lookup-or-create steps with no inputs; the result is never null, since either the
     * lookup or the constructor supplies it.
     */
    public CreateThreadContract.Presenter provideCreateThreadPresenter() {
        CreateThreadContract.Presenter presenter = RetainStateFragment.getCloseable(fragmentManager, CreateThreadPresenter.class);
        if (presenter == null) {
            presenter = new CreateThreadPresenter();
            RetainStateFragment.putCloseable(fragmentManager, presenter);
        }
        return presenter;
    }

}
