/*
 * Shows one question in a swipe-to-refresh list and lets the user answer yes or no, comment,
 * report it, or open the author of a comment. The launching intent carries the question id and a
 * fromLocal flag, and the id is also passed into the presenter module. The presenter calls back
 * into showQuestion and showComments. The first question builds a merge adapter holding only the
 * question header view. The first comments replace it with one that appends a capped comment list
 * and a "view more" footer. mergeAdapter, commentsAdapter, footerView and detailUi are the state
 * shared across these callbacks.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.gcm.NotificationUtils;
import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.base.BasePresenterActivity;
import com.peltavio.android.app.yesno.ui.dialogs.UserProfileDialog;
import com.peltavio.android.app.yesno.util.DateTimeUtils;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.MixPanelUtils;
import com.peltavio.android.app.yesno.util.UIUtils;
import com.peltavio.android.app.yesno.widget.ActionDoneEditText;
import com.peltavio.android.app.yesno.widget.SwipeRecyclerView;

import java.util.List;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter;

import timber.log.Timber;

/**
 * Serves as the view for the injected presenter that the base class holds, and also as the
 * pull-to-refresh listener and the link-info callback of the header view.
 */
public class QuestionDetailActivity extends BasePresenterActivity<QuestionContract.Presenter>
        implements SwipeRefreshLayout.OnRefreshListener, QuestionContract.View, QuestionDetailUI.LinkInfoCallbacks {

    private static final String ARG_QUESTION_ID = "arg_question_id";
    private static final String ARG_FROM_NOTIFICATION = "arg_from_notification";
    private static final String ARG_FROM_LOCAL = "arg_from_local";
    /**
     * Passed to the comments adapter through setMaxItemCount, so this screen lists only a preview
     * of the comments.
     */
    private static final int MAX_COMMENTS = 10;

    @BindView(R.id.recycler) SwipeRecyclerView mRecycler;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.btns) ViewGroup mBtns;
    @BindView(R.id.yes_btn) Button mYesBtn;
    @BindView(R.id.no_btn) Button mNoBtn;
    @BindView(R.id.comment_text) ActionDoneEditText mCommentText;
    @BindView(R.id.comments) ViewGroup mComments;
    @BindView(R.id.loading) ProgressWheel mLoading;

    /**
     * Builds and holds the question header view; showComments reads the question it last bound to
     * decide whether the footer shows.
     */
    private QuestionDetailUI detailUi;
    /**
     * Stays null until the first comments arrive, so showQuestion uses it as a "comments already
     * loaded" marker.
     */
    private CommentsAdapter commentsAdapter;
    /**
     * Stays null until the first non-null question; onCommentFocusChanged checks it before
     * scrolling.
     */
    private RecyclerViewMergeAdapter<CommentsAdapter> mergeAdapter;
    private View footerView;
    /**
     * Read from the intent on every create; it turns on answering in the header and blocks some
     * cases of comment loading.
     */
    private boolean fromLocal;

    /**
     * Sets no notification extra, so opens through here are tracked as coming from "list".
     */
    public static void start(Context context, long id, boolean fromLocal) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra(ARG_QUESTION_ID, id);
        intent.putExtra(ARG_FROM_LOCAL, fromLocal);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start, not on recreation, so the notification is cancelled and the
        // open event is tracked once per open. A missing id reads as -1.
        if (savedInstanceState == null) {
            long id = getIntent().getLongExtra(ARG_QUESTION_ID, -1);
            // The notification id is the question id narrowed to int.
            NotificationUtils.cancelNotification(this, (int) id);
            boolean fromNotification = getIntent().getBooleanExtra(ARG_FROM_NOTIFICATION, false);
            MixPanelUtils.trackEventWithProperties("question_open",
                    new String[]{"from"}, new String[]{fromNotification ? "notification" : "list"});
        }

        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(this);
        mRecycler.setSwipeLayout(mRefreshLayout);

        fromLocal = getIntent().getBooleanExtra(ARG_FROM_LOCAL, false);
        // Inflated with the recycler as parent only for layout params and not attached; the merge
        // adapter adds it as a row later.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.content_question_detail, mRecycler, false);
        detailUi = new QuestionDetailUI.Builder(this, contentView)
                .setAllowAnswer(fromLocal)
                .setCallbacks(this)
                .build();

        // The done key on the keyboard posts the comment the same way as the add button.
        mCommentText.setOnFocusChangeListener((v, hasFocus) -> onCommentFocusChanged(v, hasFocus));
        mCommentText.setOnDoneButtonPressedListener(() -> onAddCommentClicked());
    }

    /**
     * Jumps the list to its first row when the comment box gains focus, but only once an adapter
     * with rows exists.
     */
    void onCommentFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && mergeAdapter != null && mergeAdapter.getItemCount() > 0) {
            mRecycler.scrollToPosition(0);
        }
    }

    @Override
    public void onContentUpdated() {
        refreshComments();
    }

    @OnClick(R.id.yes_btn)
    void onYesClicked() {
        MixPanelUtils.trackEventWithProperties("question_answer",
                new String[]{"answer", "from"}, new String[]{Answer.Type.yes.name(), "detail"});
        presenter.submitAnswer(Answer.Type.yes);
    }

    @OnClick(R.id.no_btn)
    void onNoClicked() {
        MixPanelUtils.trackEventWithProperties("question_answer",
                new String[]{"answer", "from"}, new String[]{Answer.Type.no.name(), "detail"});
        presenter.submitAnswer(Answer.Type.no);
    }

    @OnClick(R.id.add_comment_btn)
    public void onAddCommentClicked() {
        // The comment is refused with a message when the header's canAnswer is false, and the
        // typed text is kept.
        if (!detailUi.canAnswer()) {
            showMessage(R.string.msg_submit_comment_error);
            return;
        }
        String text = mCommentText.getText().toString().trim();
        Timber.d("%s", text);
        // Whitespace-only text is neither posted nor cleared; the box is emptied only after a
        // post.
        if (!text.isEmpty()) {
            presenter.postComment(text);
            mCommentText.setText("");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.question_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete menu item reports the question to the presenter instead of deleting it.
        if (item.getItemId() == R.id.action_delete) {
            presenter.reportQuestion();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the refresh spinner so it is not still shown when the screen comes back.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected PresentersModule createPresentersModule() {
        // Gives the presenter module the question id from the intent, or -1 if it is missing.
        return new PresentersModule(getSupportFragmentManager(), getIntent().getLongExtra(ARG_QUESTION_ID, -1));
    }

    @Override
    protected void injectPresenters(PresentersComponent presentersComponent) {
        presentersComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void showQuestion(Question question, boolean finished) {
        // The spinner stops on every call, including one with a null question, which otherwise
        // changes nothing.
        mRefreshLayout.setRefreshing(false);
        if (question != null) {
            // On the first question, hides the loading wheel and shows a list that holds only the
            // header; later calls reuse the adapter.
            if (mergeAdapter == null) {
                UIUtils.setVisible(mLoading, false);
                mergeAdapter = new RecyclerViewMergeAdapter<>();
                mergeAdapter.addView(detailUi.getContainer());
                mRecycler.setAdapter(mergeAdapter);
            }


            // Answer buttons and the comment bar are never visible together.
            boolean showButtons = detailUi.shouldShowAnswerButtons(question);
            UIUtils.setVisible(mBtns, showButtons);
            UIUtils.setVisible(mComments, !showButtons);

            // Marks the question read each time it is shown, before the header is rebound.
            presenter.markQuestionRead();
            detailUi.bindQuestion(question);

            // Needs at least one comment, plus one of these: the user answered; or the question is
            // the user's own and fromLocal is false; or it is older than a day and fromLocal is
            // false. Example: 3 comments, not answered, created two days ago, fromLocal false, so
            // comments load. The same question with fromLocal true does not load them.
            boolean shouldLoadComments = question.getCommentCount() != 0 &&
                    (question.hasMyAnswer() || question.isMine() && !fromLocal
                    || !DateTimeUtils.isWithinLastDay(question.getCreatedAt()) && !fromLocal);
            // The panel shows loading only while no comments adapter exists yet. A second flag
            // marks zero comments.
            detailUi.updateInfoPanel(commentsAdapter == null && shouldLoadComments, question.getCommentCount() == 0);
            if (shouldLoadComments) {
                // Requests the first page, from offset 0, newest first, as a refresh.
                presenter.loadComments(0, Comment.Sort.newest, true);
            }
        }
    }

    @Override
    public void showComments(List<Comment> comments, SparseBooleanArray yesAnswers, boolean endReached, boolean refresh) {
        // A non-refresh call with an empty list returns with no change if more may come. If the
        // end is reached, it only clears the panel's loading state. A refresh with an empty list
        // falls through.
        if (!refresh) {
            if (comments.isEmpty() && !endReached) {
                return;
            } else if (comments.isEmpty() && endReached) {
                detailUi.updateInfoPanel(false, false);
                return;
            }
        }

        detailUi.updateInfoPanel(false, false);

        // The first comments replace the header-only adapter with a new one that holds the header,
        // then the comments, then the footer.
        if (commentsAdapter == null) {
            commentsAdapter = new CommentsAdapter(this);
            commentsAdapter.setOnItemClickListener((v, pos) -> onCommentClicked(v, pos));
            commentsAdapter.setMaxItemCount(MAX_COMMENTS);
            commentsAdapter.setComments(comments, yesAnswers);

            footerView = createFooter();

            mergeAdapter = new RecyclerViewMergeAdapter<>(this);
            mergeAdapter.addView(detailUi.getContainer());
            mergeAdapter.addAdapter(commentsAdapter);
            mergeAdapter.addView(footerView);
            mRecycler.setAdapter(mergeAdapter);
        } else if (!comments.isEmpty()) {
            commentsAdapter.setComments(comments, yesAnswers);
            commentsAdapter.notifyDataSetChanged();
        }

        // footerView is set together with commentsAdapter, so this runs whenever comments are
        // listed.
        if (footerView != null) {
            // The footer shows while fewer items are listed than the question has comments.
            // Example: 10 shown of 25 comments shows it; 4 of 4 hides it.
            boolean visible = commentsAdapter.getItemCount() < detailUi.question.getCommentCount();
            UIUtils.setVisible(footerView, visible);
        }
    }

    void onCommentClicked(View v, int pos) {
        // Takes the comment at pos from the adapter's items and opens its author's profile dialog.
        Comment comment = commentsAdapter.getItems().get(pos);
        UserProfileDialog.showUserById(getSupportFragmentManager(), comment.getAuthor().getId());
    }

    private View createFooter() {
        // Reuses the swipeable action row layout as a footer whose button opens the full comments
        // screen.
        View view = LayoutInflater.from(this).inflate(R.layout.item_swipeable_action, mRecycler, false);
        Button button = (Button) view.findViewById(R.id.button);
        button.setText(R.string.action_view_more_comments);
        button.setOnClickListener(v -> openComments(v));
        return view;
    }

    void openComments(View v) {
        // Opens the full comments list for the same question id, or -1 if it is missing.
        long id = getIntent().getLongExtra(ARG_QUESTION_ID, -1);
        CommentsActivity.start(this, id);
    }

    private void refreshComments() {
        if (commentsAdapter != null) {
            commentsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(int messageId) {
        MessageUtils.showMessage(this, messageId);
    }

    @Override
    public void scrollToTop() {
        // Only acts when the list has rows; it scrolls to position 1, the first row after the
        // header.
        if (mRecycler != null && mRecycler.getChildCount() > 0) {
            mRecycler.smoothScrollToPosition(1);
        }
    }

    @Override
    public void onRefresh() {
        // Reloading the question leads back into showQuestion, which stops the spinner.
        presenter.reloadQuestion();
        detailUi.hideInfo();
    }

    @Override
    public void onLinkInfo(String title, String imageUrl, String thumbUrl) {
        // Hands the link title and image URLs from the header to the presenter to store.
        presenter.saveLinkInfo(title, imageUrl, thumbUrl);
    }
}
