/*
 * Shows the explore screen's top results as one list with a users section and a questions section.
 * Each section is capped at three rows, and a longer result adds a button that switches the pager
 * to the full tab. Results arrive as sticky event-bus events, and each one rebuilds a merge
 * adapter around two long-lived feed adapters. Follow states come back from the presenter through
 * showFollowingUsers and are kept in a map keyed by user id. Row callbacks for answering a
 * question or toggling a follow go back to the presenter, and the more buttons post page-change
 * events instead of navigating directly.
 */
package com.peltavio.android.app.yesno.ui.explore;

import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.HashTag;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.PagerFragment;
import com.peltavio.android.app.yesno.ui.base.LoadingListFragment;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedAdapter;
import com.peltavio.android.app.yesno.ui.users.UsersFeedAdapter;
import com.peltavio.android.app.yesno.util.MixPanelUtils;
import com.peltavio.android.app.yesno.widget.TypefaceTextView;

import java.util.List;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter;

import org.greenrobot.eventbus.Subscribe;

public class TopTabFragment extends LoadingListFragment<ExploreContract.Presenter>
    implements ExploreContract.View, QuestionsFeedAdapter.OnQuestionAnsweredListener,
               UsersFeedAdapter.OnItemCheckChangeListener {

    /**
     * Created once in onCreate and reused by every merge adapter that showExploreResults builds,
     * so only its items are replaced.
     */
    private UsersFeedAdapter        usersAdapter;
    private QuestionsFeedAdapter    questionsAdapter;
    /**
     * Follow state by user id, rebuilt in full by showFollowingUsers; an id that is missing reads
     * as not following. onItemCheckChanged does not write to it, so a toggle only shows up here
     * after the presenter reports the followed list again.
     */
    private LongSparseArray<Boolean>  checkedUsers = new LongSparseArray<>();

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both adapters are built before any view exists and take this fragment as their row
        // listener, which is how onItemCheckChanged and onQuestionAnswered get called.
        usersAdapter = new UsersFeedAdapter(getContext(), this);
        questionsAdapter = new QuestionsFeedAdapter(getContext(), this);
        questionsAdapter.setExploreMode(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Starts with an empty merge adapter so the list has an adapter attached and can be shown
        // straight away; showExploreResults replaces it with real content.
        setAdapter(new RecyclerViewMergeAdapter());
        setListShown(true);

        return v;
    }

    @Override
    protected References getReferences() {
        // UsersTabFragment passes the same value to References.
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

    ///////////////////////////////////////////////////////////////////////////
    // Event handlers
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onStart() {
        super.onStart();

        // Registering delivers the most recent sticky TopEvent and SearchEvent at once, so results
        // posted while this tab was stopped still reach it.
        eventBus.register(this);

        // Asks for the followed users on every start; the answer arrives through
        // showFollowingUsers.
        presenter.loadFollowingUsers();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the registration in onStart, so nothing is delivered while stopped until the
        // next start replays the sticky events.
        eventBus.unregister(this);
    }

    @Subscribe(sticky = true)
    public void onUpdateExploreTopEvent(ExploreFragment.TopEvent event) {
        // Hands the event's lists to the same method the presenter would call, so results from the
        // bus and from the presenter render the same way.
        showExploreResults(event.users, event.questions);
    }

    @Subscribe(sticky = true)
    public void onSearchEvent(ExploreFragment.SearchEvent event) {
        // show progress while waiting for search to complete
        setListShown(false);
    }

    ///////////////////////////////////////////////////////////////////////////
    // ExploreContract.View implementation
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showMessage(int messageId) {
        // Not used...
    }

    @Override
    public void showExploreResults(List<User> newUsers, List<Question> newQuestions) {
        // A new merge adapter on each call means sections from the previous result never linger;
        // if both lists are null or empty, the list ends up blank but shown.
        RecyclerViewMergeAdapter mergeAdapter = new RecyclerViewMergeAdapter();

        if (newUsers != null && !newUsers.isEmpty()) {
            mergeAdapter.addView(createHeader(R.string.users));

            // Follow flags are set on every new user, including those past the first three, before
            // the list is trimmed.
            applyCheckedState(newUsers);

            // A button appears only for more than three users: 5 users give the header, users 0 to
            // 2, then the button, while exactly 3 give the header and all three rows with no
            // button.
            if (newUsers.size() > 3) {
                usersAdapter.setItems(newUsers.subList(0, 3));

                mergeAdapter.addAdapter(usersAdapter);
                mergeAdapter.addView(createMoreButton(R.string.show_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onMoreUsersClick(view);
                    }
                }));
            } else {
                usersAdapter.setItems(newUsers);
                mergeAdapter.addAdapter(usersAdapter);
            }
        }

        if (newQuestions != null && !newQuestions.isEmpty()) {
            mergeAdapter.addView(createHeader(R.string.questions));

            // Same three-row cap as the users section: 4 questions give the header, questions 0 to
            // 2, and a button that switches to the questions page.
            if (newQuestions.size() > 3) {
                questionsAdapter.setItems(newQuestions.subList(0, 3));

                mergeAdapter.addAdapter(questionsAdapter);
                mergeAdapter.addView(createMoreButton(R.string.show_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onMoreQuestionsClick(view);
                    }
                }));
            } else {
                questionsAdapter.setItems(newQuestions);
                mergeAdapter.addAdapter(questionsAdapter);
            }
        }

        setAdapter(mergeAdapter);
        // Reverses the hidden state that onSearchEvent set, now that results are in.
        setListShown(true);
    }

    void onMoreUsersClick(View view) {
        showUsersPage();
    }

    void onMoreQuestionsClick(View view) {
        showQuestionsPage();
    }

    @Override
    public void showHashTags(List<HashTag> hashTags) {
        // Not used...
    }

    @Override
    public void showFollowingUsers(List<User> followedUsers) {
        // ignore null followed users, otherwise will clear follow states
        if (followedUsers != null) {
            // Only the users currently in the adapter are refreshed, which here is at most three.
            // For example, followed ids 7 and 9 with adapter users 7 and 8 leave user 7 following
            // and user 8 not.
            this.checkedUsers.clear();

            for (User user : followedUsers) {
                this.checkedUsers.put(user.getId(), true);
            }

            applyCheckedState(usersAdapter.getItems());

            usersAdapter.notifyDataSetChanged();
        }
    }

    private void applyCheckedState(List<User> users) {
        if (users != null) {
            for (User user : users) {
                // get with a default of false marks any id not in the map as not following, and
                // marks every user that way when the map is empty.
                user.setFollowing(checkedUsers.get(user.getId(), false));
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Callbacks
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onQuestionAnswered(Question question, Answer.Type answerType) {
        // Records the answer to analytics with the answer type's name and a fixed source of "list"
        // before anything else runs.
        MixPanelUtils.trackEventWithProperties("question_answer",
                new String[]{"answer", "from"},
                new String[]{answerType.name(), "list"});

        // The answer is set locally and the list is redrawn before the presenter call, so the row
        // shows the choice without waiting for the request.
        question.setMyAnswer(answerType.name());
        questionsAdapter.notifyDataSetChanged();

        presenter.answerQuestion(question.getQuestionId(), answerType.name());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Adapter callbacks
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onItemCheckChanged(User user, boolean checked) {
        // Following passes the whole user object, while unfollowing passes only the id.
        if (checked) {
            presenter.followUser(user);
        } else {
            presenter.unfollowUser(user.getId());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////

    private void showUsersPage() {
        // Posted as sticky so the pager receives the page change even if it registers later; page
        // 2 is used here for users and page 1 below for questions.
        eventBus.postSticky(new PagerFragment.SetPagePositionEvent(2));
    }

    private void showQuestionsPage() {
        eventBus.postSticky(new PagerFragment.SetPagePositionEvent(1));
    }

    private TypefaceTextView createHeader(int resId) {
        // Inflated with the list as parent but not attached, so it takes the list's layout params
        // and is added only through the merge adapter; the layout root must be a TypefaceTextView
        // or the cast throws.
        TypefaceTextView header = (TypefaceTextView)LayoutInflater.from(getActivity())
                .inflate(R.layout.item_feed_header, getRecyclerView(), false);
        header.setText(resId);
        return header;
    }

    private TypefaceTextView createMoreButton(int resId, View.OnClickListener listener) {
        // Inflated the same way as createHeader; the click listener is what makes this row act as
        // the more button.
        TypefaceTextView moreButton = (TypefaceTextView)LayoutInflater.from(getActivity())
                .inflate(R.layout.item_feed_more, getRecyclerView(), false);
        moreButton.setText(resId);
        moreButton.setOnClickListener(listener);
        return moreButton;
    }
}
