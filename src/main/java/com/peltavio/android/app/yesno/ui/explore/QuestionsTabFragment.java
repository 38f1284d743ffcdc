/*
 * Shows explored questions in a list tab, fed by sticky events from ExploreFragment; its
 * presenter's view callbacks are all left empty. It listens on the event bus while started. A
 * SearchEvent hides the list, and a QuestionsEvent fills the adapter and shows it again. Answering
 * a question marks the shown item, sends the answer through the presenter and redraws the list.
 */
package com.peltavio.android.app.yesno.ui.explore;

import android.os.Bundle;
import android.view.View;

import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.HashTag;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.base.LoadingListFragment;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedAdapter;
import com.peltavio.android.app.yesno.util.MixPanelUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QuestionsTabFragment extends LoadingListFragment<ExploreContract.Presenter>
        implements ExploreContract.View, QuestionsFeedAdapter.OnQuestionAnsweredListener {

    private QuestionsFeedAdapter feedAdapter;

    @Override
    protected References getReferences() {
        return new References(2131296509);
    }

    @Override
    protected PresentersModule createPresentersModule() {
        return new PresentersModule(getChildFragmentManager());
    }

    @Override
    protected void injectPresenters(PresentersComponent presentersComponent) {
        presentersComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment, then set as the list adapter each time the view is created.
        feedAdapter = new QuestionsFeedAdapter(getContext(), this);
        feedAdapter.setExploreMode(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers the latest sticky QuestionsEvent and any pending SearchEvent
        // straight away.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter(feedAdapter);
        // The list starts shown; a sticky SearchEvent delivered on registration hides it again.
        setListShown(true);
    }


    // ---------------------------------------------------------------------------------------------
    // Searchable Fragment methods

    /**
     * Receives the explored questions posted by {@link ExploreFragment}.
     */
    @Subscribe(sticky = true)
    public void onUpdateExploreQuestionsEvent(ExploreFragment.QuestionsEvent event) {
        // Replaces all adapter items with the latest results.
        feedAdapter.setItems(event.questions);
        setListShown(true);
    }

    @Subscribe(sticky = true)
    public void onSearchEvent(ExploreFragment.SearchEvent event) {
        // The list stays hidden while a search is pending; ExploreFragment removes this sticky
        // event once results arrive.
        setListShown(false);
    }

    // ---------------------------------------------------------------------------------------------
    // Question adapter methods

    @Override
    public void onQuestionAnswered(Question question, Answer.Type type) {
        MixPanelUtils.trackEventWithProperties("question_answer",
                new String[] {"answer", "from"},
                new String[] {type.name(), "list"});

        // The answer is set on the shown item so notifyDataSetChanged redraws it at once; the
        // presenter saves it locally and queues the upload. Tracking, model and job all use the
        // same enum name.
        question.setMyAnswer(type.name());
        presenter.answerQuestion(question.getId(), type.name());
        feedAdapter.notifyDataSetChanged();
    }

    // ---------------------------------------------------------------------------------------------
    // View methods

    @Override
    public void showMessage(int resId) {
    }

    /**
     * Results arrive through QuestionsEvent instead, so these view callbacks do nothing.
     */
    @Override
    public void showExploreResults(List<User> users, List<Question> questions) {

    }

    @Override
    public void showHashTags(List<HashTag> hashTags) {

    }

    @Override
    public void showFollowingUsers(List<User> users) {

    }
}
