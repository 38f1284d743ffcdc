/*
 * Shows one feed of questions in a swipe-refresh list and passes user actions to an injected
 * presenter. newInstance stores the feed type in the arguments. onCreate reads it back and builds
 * the adapter with this fragment as the answer listener, and onViewCreated attaches the adapter
 * and the refresh and load-more callbacks. The presenter calls back through the View methods to
 * fill the list and switch loading states. Answers from the adapter are tracked and then passed to
 * the presenter.
 */
package com.peltavio.android.app.yesno.ui.questions.feed;

import android.os.Bundle;
import android.view.View;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.base.LoadingListFragment;
import com.peltavio.android.app.yesno.ui.base.SwipeLoadingListFragment;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailActivity;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.MixPanelUtils;

import java.util.List;

import timber.log.Timber;

/**
 * Generic fragment to display list of questions, and also submit answers.
 *
 */
public class QuestionsFeedFragment extends SwipeLoadingListFragment<QuestionsFeedContract.QuestionsPresenter>
                                   implements QuestionsFeedAdapter.OnQuestionAnsweredListener, QuestionsFeedContract.View {

    public static QuestionsFeedFragment newInstance(Question.Type questionType) {
        // Local questions are refused here, so a fragment built through newInstance never carries
        // local_questions.
        if (questionType.equals(Question.Type.local_questions)) {
            throw new UnsupportedOperationException("This fragment does not support work with locations. User LocalFeedFragment instead.");
        }
        QuestionsFeedFragment fragment = new QuestionsFeedFragment();
        Bundle args = new Bundle();
        // onCreate parses this string with Question.Type.valueOf, so it must match a constant's
        // name exactly or creation fails.
        args.putString(ARG_TYPE, questionType.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedType = Question.Type.valueOf(getArguments().getString(ARG_TYPE));
        adapter = new QuestionsFeedAdapter(getContext(), this);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    void onItemClick(View itemView, int position) {
            // Opens the detail for the question's id, not its position, with fromLocal off.
            QuestionDetailActivity.start(getContext(), adapter.getItemId(position), false);
    }

    @Override protected LoadingListFragment.References getReferences() {
        // Every type except received gets my_questions_empty_text.
        return new LoadingListFragment.References(
                2130837703,
                feedType.equals(Question.Type.received) ? R.string.received_questions_empty_text : R.string.my_questions_empty_text
        );
    }

    @Override protected PresentersModule createPresentersModule() {
        return new PresentersModule(getChildFragmentManager(), feedType);
    }

    @Override protected void injectPresenters(PresentersComponent presentersComponent) {
        presentersComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter(adapter);
        setOnRefreshListener(this::onRefresh);
        getRecyclerView().setOnLoadMoreListener(this::onLoadMore);
    }

    void onRefresh() {
        presenter.refresh();
    }

    /**
     * page and totalItemsCount are only logged, because loadMore takes no arguments.
     */
    void onLoadMore(int page, int totalItemsCount) {
        Timber.v("Request to load more %s questions, page %d totalItemsCount %d", feedType.name(), page, totalItemsCount);
        presenter.loadMore();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        setSwipeRefreshing(refreshing);
    }

    @Override
    public void setLoadingVisible(boolean loadingVisible) {
        // The flag is inverted: loading visible means the list is hidden.
        setListShown(!loadingVisible);
    }

    @Override
    public void showMessage(int message) {
        MessageUtils.showMessage(getContext(), message);
    }

    @Override
    public void showReceivedCount(int count) {
        // ignore
    }

    @Override
    public void showQuestions(List<Question> questions) {
        adapter.setItems(questions);
        // Items are always replaced, but the list is revealed only when the result is non-empty. A
        // null or empty result leaves the current shown state alone.
        if (questions != null && !questions.isEmpty()) {
            setListShown(true);
        }
    }

    @Override
    public void onQuestionAnswered(Question question, Answer.Type type) {
        MixPanelUtils.trackEventWithProperties("question_answer",
                new String[]{ "answer", "from" },
                new String[]{ type.name(), "list" });
        // The event is tracked before the presenter call, so the tap is recorded whatever the
        // submission does.
        presenter.answerQuestion(question, type);
    }

    ////////////////////////// private ////////////////////////////////////////

    private static final String ARG_TYPE = "arg_type";

    /**
     * Set in onCreate and read by getReferences and createPresentersModule, so neither must run
     * before onCreate.
     */
    private Question.Type feedType;
    private QuestionsFeedAdapter adapter;
}
