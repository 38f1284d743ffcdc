/*
 * Shows the comments of one question and lets the user add one. start puts the question id in the
 * intent, the activity hands it to a new CommentsFragment through its arguments, and the fragment
 * passes it on to the presenter module. The fragment asks the presenter for comments when it
 * starts and as the list scrolls, and the presenter answers through the View callbacks. After a
 * post, a flag makes the next content update jump back to the first position.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;
import com.peltavio.android.app.yesno.ui.base.LoadingListFragment;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.UIUtils;
import com.peltavio.android.app.yesno.widget.ActionDoneEditText;

import java.util.List;

import timber.log.Timber;

public class CommentsActivity extends BaseActivity {

    public static void start(Context context, long questionId) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("arg_question_id", questionId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second fragment. A missing
        // extra falls back to -1.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, CommentsFragment.newInstance(getIntent().getLongExtra("arg_question_id", -1)))
                    .commit();
        }
    }

    @SuppressLint("ValidFragment")
    public static class CommentsFragment extends LoadingListFragment<QuestionContract.Presenter> implements QuestionContract.View {

        public static CommentsFragment newInstance(long questionId) {
            CommentsFragment fragment = new CommentsFragment();
            Bundle arguments = new Bundle();
            arguments.putLong("arg_question_id", questionId);
            fragment.setArguments(arguments);
            return fragment;
        }

        @BindView(R.id.comment) ActionDoneEditText mCommentText;

        private CommentsAdapter adapter;

        /**
         * Set by onAddCommentClicked and cleared by onContentUpdated, so only the first update
         * after a post moves the list.
         */
        private boolean scrollToTopPending = false;

        @Override
        protected References getReferences() {
            return new References(2131296503);
        }

        @Override
        protected PresentersModule createPresentersModule() {
            // Uses the same key and -1 fallback as the activity; the module also gets the child
            // fragment manager along with the id.
            return new PresentersModule(getChildFragmentManager(), getArguments().getLong("arg_question_id", -1));
        }

        @Override
        protected void injectPresenters(PresentersComponent component) {
            component.inject(this);
        }

        @Override
        public void onContentUpdated() {
            super.onContentUpdated();
            // adapter stays null until onViewCreated runs, so updates that arrive earlier skip the
            // refresh and leave any pending scroll for a later call.
            if (adapter != null) {
                adapter.notifyDataSetChanged();

                if (scrollToTopPending) {
                    getRecyclerView().scrollToPosition(0);
                    scrollToTopPending = false;
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_add_comment, container, false);
            initViews(view, getReferences());
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onStart() {
            super.onStart();
            // This runs on every start, not just the first, with offset 0 and invalidate true, so
            // returning to the screen reloads from the beginning.
            presenter.loadComments(0, Comment.Sort.newest, true);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            adapter = new CommentsAdapter(getContext());

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // Reverse layout draws adapter position 0 at the bottom and later positions above it.
            layoutManager.setStackFromEnd(true);
            layoutManager.setReverseLayout(true);
            getRecyclerView().setLayoutManager(layoutManager);

            getRecyclerView().setOnLoadMoreListener((currentPage, totalItemsCount) -> loadComments(currentPage, totalItemsCount));
            setAdapter(adapter);
        }

        void loadComments(int currentPage, int totalItemsCount) {
            Timber.i("Requesting new comments %d %d", currentPage, totalItemsCount);
            // The offset is the number of items already loaded, so with 20 comments shown the next
            // request starts at 20; currentPage is only logged.
            presenter.loadComments(totalItemsCount, Comment.Sort.newest, true);
        }

        @OnClick(R.id.add_comment_button)
        public void onAddCommentClicked() {
            String text = mCommentText.getText().toString().trim();
            // Trimmed text that is empty, such as only spaces, is ignored without clearing the
            // field or scheduling a scroll.
            if (!text.isEmpty()) {
                presenter.postComment(text);
                mCommentText.setText("");
                // The field is cleared and the scroll scheduled as soon as the text goes to the
                // presenter, without waiting for a result.
                scrollToTopPending = true;
            }
        }

        @Override
        public void showQuestion(Question question, boolean finished) {
            if (question != null) {
                UIUtils.setActivityTitle(this, question.getTitle());
            }
        }

        @Override
        public void showComments(List<Comment> comments, SparseBooleanArray yesAnswers, boolean canAddMore, boolean refresh) {
            adapter.setComments(comments, yesAnswers);

            // This branch runs only on the first delivery. It jumps to position 0, shows the list
            // only when there is at least one comment, then enables the list's scroll listener.
            // Later deliveries only replace the adapter data.
            if (!isListShown()) {
                getRecyclerView().scrollToPosition(0);
                setListShown(!comments.isEmpty());
                getRecyclerView().setOnScrollListenerEnabled(true);
            }
        }

        @Override
        public void showMessage(int resId) {
            MessageUtils.showMessage(getContext(), resId);
        }

        @Override
        public void scrollToTop() {
            getRecyclerView().smoothScrollToPosition(0);
        }
    }

}
