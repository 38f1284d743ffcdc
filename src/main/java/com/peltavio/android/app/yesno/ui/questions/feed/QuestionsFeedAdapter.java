/*
 * Binds Question items into feed rows and turns taps on a row into answers or screen launches.
 * createQuestionViewHolder builds a ViewHolder whose views Butter Knife fills. It attaches click
 * handlers that read the row position from the holder and send answer taps through submitAnswer to
 * the optional OnQuestionAnsweredListener. bindQuestion sets every row view from the question,
 * steered by the exploreMode and highlightTitle flags. The setters only store those flags, so rows
 * already on screen keep their old look until bound again. Text colours are resolved once in the
 * constructor.
 */
package com.peltavio.android.app.yesno.ui.questions.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.BaseRecyclerAdapter;
import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionImageActivity;
import com.peltavio.android.app.yesno.util.DateTimeUtils;
import com.peltavio.android.app.yesno.util.MixPanelUtils;
import com.peltavio.android.app.yesno.util.UIUtils;
import com.peltavio.android.app.yesno.util.Utils;
import com.peltavio.android.app.yesno.widget.BezelImageView;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewSubAdapter;

/**
 * Base questions list adapter to display questions in a list.
 *
 */
public class QuestionsFeedAdapter extends BaseRecyclerAdapter<Question, RecyclerView.ViewHolder> {

    /**
     * Receives the tapped answer along with the question at the tapped row. It is called only when
     * a listener was passed to the constructor and the row position is valid.
     */
    public interface OnQuestionAnsweredListener {
        void onQuestionAnswered(Question question, Answer.Type answer);
    }

    /**
     * Holds one row's views and binds them in its constructor, so every field named here needs a
     * matching view in the row layout or construction fails.
     */
    static class ViewHolder extends RecyclerViewSubAdapter.ViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.date) TextView date;
        @BindView(R.id.link) ImageView link;
        @BindView(R.id.sync) ImageView sync;
        @BindView(R.id.comment) TextView comment;
        @BindView(R.id.blue_ball) ImageView blueBall;
        @BindView(R.id.image) BezelImageView image;
        @BindView(R.id.vote_up) ImageButton voteUp;
        @BindView(R.id.vote_down) ImageButton voteDown;
        @BindView(R.id.yes_count) TextView yesCount;
        @BindView(R.id.no_count) TextView noCount;
        @BindView(R.id.vote_up_btn) View voteUpBtn;
        @BindView(R.id.vote_down_btn) View voteDownBtn;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Colour ints are resolved once from resources, so binding a row does no lookups. neutralColor
     * serves the losing count, tied counts and neutral titles.
     */
    private int yesColor;
    private int neutralColor;
    private int titleColor;
    private int noColor;
    private int highlightColor;

    /**
     * Both flags change only what the next bind produces; nothing here calls a notify method.
     */
    private boolean exploreMode = false;
    private boolean highlightTitle = false;

    /**
     * Null when the single-argument constructor is used, in which case submitAnswer drops every
     * answer tap.
     */
    private OnQuestionAnsweredListener answeredListener;

    public QuestionsFeedAdapter(Context context) {
        super(context, R.layout.listitem_question1);
        yesColor = UIUtils.getColor(context, R.color.yes);
        neutralColor = UIUtils.getColor(context, R.color.percent_text);
        titleColor = UIUtils.getColor(context, R.color.local_question_text);
        noColor = UIUtils.getColor(context, R.color.no);
        highlightColor = UIUtils.getColor(context, R.color.green);
    }

    /**
     * Chains to the first constructor, so the colours are resolved before the listener is stored.
     */
    public QuestionsFeedAdapter(Context context, OnQuestionAnsweredListener answeredListener) {
        this(context);
        this.answeredListener = answeredListener;
    }

    public void setExploreMode(boolean exploreMode) {
        this.exploreMode = exploreMode;
    }

    public void setHighlightTitle(boolean highlight) {
        highlightTitle = highlight;
    }

    @Override
    public long getItemId(int position) {
        // Maps a row to its question's id. ListView.INVALID_POSITION (-1) is passed straight
        // through as the id, so a caller holding -1 gets -1 back instead of a getItem(-1) lookup.
        return position != ListView.INVALID_POSITION ? getItem(position).getId() : ListView.INVALID_POSITION;
    }

    /**
     * The base adapter calls these three hooks. Each one casts to this class's ViewHolder, so rows
     * must come from newViewHolder.
     */
    @Override public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return createQuestionViewHolder(itemView);
    }

    @Override public void bindItem(RecyclerView.ViewHolder holder, int position, Question item) {
        bindQuestion((ViewHolder) holder, position, item);
    }

    @Override protected int getPosition(RecyclerView.ViewHolder holder) {
        return getHolderPosition((ViewHolder) holder);
    }

    protected int getHolderPosition(ViewHolder holder) {
        return holder.y();
    }

    /**
     * Listeners are attached once per holder, not once per bind. Each lambda asks the holder for
     * its position at tap time, so the position used is the one the holder reports when tapped,
     * not when it was created.
     */
    public ViewHolder createQuestionViewHolder(View view) {
        final ViewHolder holder = new ViewHolder(view);
        holder.a(this);
        holder.voteUpBtn.setOnClickListener(v -> onYesVoteClick(holder, v));
        holder.voteDownBtn.setOnClickListener(v -> onNoVoteClick(holder, v));
        holder.voteUp.setOnClickListener(v -> onYesButtonClick(holder, v));
        holder.voteDown.setOnClickListener(v -> onNoButtonClick(holder, v));
        holder.image.setOnClickListener(v -> onImageClick(holder, v));
        return holder;
    }

    /**
     * exploreMode is passed as the enable flag, so these row areas submit only in explore mode.
     */
    void onYesVoteClick(ViewHolder holder, View v) {
        submitAnswer(holder.y(), Answer.Type.yes, exploreMode);
    }

    void onNoVoteClick(ViewHolder holder, View v) {
        submitAnswer(holder.y(), Answer.Type.no, exploreMode);
    }

    /**
     * The small vote buttons always pass true and submit whatever exploreMode is.
     */
    void onYesButtonClick(ViewHolder holder, View v) {
        submitAnswer(holder.y(), Answer.Type.yes, true);
    }

    void onNoButtonClick(ViewHolder holder, View v) {
        submitAnswer(holder.y(), Answer.Type.no, true);
    }

    void onImageClick(ViewHolder holder, View v) {
        MixPanelUtils.trackEventWithProperties("question_photo_click",
                new String[] { "from" },
                new String[] { "list" }
        );
        // The tap is tracked first. The activity then gets the question id from getItemId, not the
        // position, plus the current explore flag.
        QuestionImageActivity.start(getContext(), getItemId(holder.y()), exploreMode);
    }

    /**
     * Three gates must all pass: a listener exists, the position is not INVALID_POSITION, and
     * enable is true. Example: with a listener set, position 3 and exploreMode false, a tap on
     * voteUpBtn passes enable false and is dropped. A tap on voteUp passes true, so the listener
     * gets item 3 and yes.
     */
    private void submitAnswer(int position, Answer.Type answer, boolean enable) {
        if (answeredListener != null && position != ListView.INVALID_POSITION && enable) {
            Question question = getItem(position);
            answeredListener.onQuestionAnswered(question, answer);
        }
    }

    /**
     * Every branch below sets each view it governs to visible or hidden, so a recycled row shows
     * no leftover visibility from its previous question.
     */
    public void bindQuestion(ViewHolder holder, int position, Question question) {

        final int yesVotes = question.getYesCount();
        final int noVotes = question.getNoCount();
        // A comment count of zero hides the comment badge, and the text is written only when the
        // badge is shown.
        boolean hasComments = question.getCommentCount() != 0;

        // A local question in highlight mode shows its distance as the title and its location name
        // in the date slot, when its location is linked; otherwise it shows as any other question.
        if (question.isLocal() && highlightTitle && question.getLocation() != null) {
            // In this branch the title colour is forced to highlightColor instead of going through
            // updateTitleColor.
            holder.title.setText(Utils.formatNumber(question.getDistance()));
            holder.title.setTextColor(highlightColor);
            holder.date.setText(question.getLocation().getName());
        } else {
            holder.title.setText(question.getText());
            updateTitleColor(holder, question);
            holder.date.setText(DateTimeUtils.formatRelativeDate(getContext(), question.getCreatedAt()));
        }

        // TextUtils.isEmpty treats a null and an empty link alike, and either one hides the link
        // icon.
        UIUtils.setVisible(holder.link, !TextUtils.isEmpty(question.getLink()));
        UIUtils.setVisible(holder.comment, hasComments);
        UIUtils.setVisible(holder.sync, question.isPendingSync());

        if (hasComments) {
            holder.comment.setText(String.valueOf(question.getCommentCount()));
        }

        // With no image URL the image view is hidden. Otherwise Glide loads into it and shows
        // ic_placeholder until the load completes.
        if (!TextUtils.isEmpty(question.getImageUrl())) {
            UIUtils.setVisible(holder.image, true);
            Glide.with(getContext())
                 .load(question.getImageUrl())
                 .placeholder(R.drawable.ic_placeholder)
                 .into(holder.image);
        } else {
            UIUtils.setVisible(holder.image, false);
        }

        // blue ball
        if (question.getType().equals(Question.Type.received.name()) && !exploreMode) {
            // Received questions show the ball until read (readAt is null); own questions show it
            // while unreadCount is non-zero. In explore mode it is always hidden.
            UIUtils.setVisible(holder.blueBall, question.getReadAt() == null);
        } else if (question.getType().equals(Question.Type.my_questions.name()) && !exploreMode) {
            UIUtils.setVisible(holder.blueBall, question.getUnreadCount() != 0);
        } else {
            // Reached for any type string other than received or my_questions, and for every
            // question in explore mode.
            UIUtils.setVisible(holder.blueBall, false);
        }

        // yes/no or percentage status
        if (!TextUtils.isEmpty(question.getAnswer()) || (
                    question.getType().equals(Question.Type.my_questions.name()) &&
                    !exploreMode))
        {
            //User has already answered this question, or it is their own question
            UIUtils.showViews(holder.yesCount, holder.noCount);
            // The first branch covers any question with a stored answer in any mode, and an own
            // question outside explore mode even when unanswered. Showing counts and hiding the
            // vote buttons together keeps such a row from being answered again here.
            UIUtils.hideViews(holder.voteUp, holder.voteDown);

            // set yes/no counts
            holder.yesCount.setText(getContext().getString(R.string.percentage_display1, Utils.formatNumber(yesVotes)));
            // Both counts are raw vote totals passed through Utils.formatNumber into the two
            // display string resources.
            holder.noCount.setText(getContext().getString(R.string.percentage_display2, Utils.formatNumber(noVotes)));

            // highlight the winning answer
            if (!TextUtils.isEmpty(question.getAnswer())) {
                // The user's own answer decides the highlight whatever the totals. An answer of no
                // with 10 yes and 3 no still colours noCount with noColor and yesCount neutral.
                if (question.getAnswer().equals(Answer.Type.yes.name())) {
                    setYesWinningColors(holder);
                } else {
                    setNoWinningColors(holder);
                }
            } else if (yesVotes > noVotes) {
                // With no stored answer the totals decide: 7 yes to 4 no highlights yes, 4 to 7
                // highlights no, and 5 to 5 goes to setTiedColors.
                setYesWinningColors(holder);
            } else if (yesVotes < noVotes) {
                setNoWinningColors(holder);
            } else {
                setTiedColors(holder);
            }
        } else if (!DateTimeUtils.isWithinLastDay(question.getCreatedAt()) && !exploreMode) {
            //Question is stale. Users can't submit votes but we'd like to see # of yes/no votes
            UIUtils.showViews(holder.yesCount, holder.noCount);
            // Reached only by an unanswered question created outside the last day, outside explore
            // mode, that is not an own question. Its counts are shown in neutral colours, as if
            // tied.
            UIUtils.hideViews(holder.voteUp, holder.voteDown);

            //set yes/no counts
            holder.yesCount.setText(getContext().getString(R.string.percentage_display1, Utils.formatNumber(yesVotes)));
            holder.noCount.setText(getContext().getString(R.string.percentage_display2, Utils.formatNumber(noVotes)));

            //set neutral colors
            setTiedColors(holder);
        } else {
            //Can answer
            UIUtils.hideViews(holder.yesCount, holder.noCount);
            // In explore mode an unanswered question always reaches this branch, whatever its
            // age, so its vote buttons show.
            UIUtils.showViews(holder.voteUp, holder.voteDown);
        }
    }

    /**
     * Each colour setter writes both counts, so whichever one runs leaves no colour from a
     * previous bind on either count.
     */
    private void setYesWinningColors(ViewHolder holder) {
        holder.yesCount.setTextColor(yesColor);
        holder.noCount.setTextColor(neutralColor);
    }

    private void setNoWinningColors(ViewHolder holder) {
        holder.noCount.setTextColor(noColor);
        holder.yesCount.setTextColor(neutralColor);
    }

    private void setTiedColors(ViewHolder holder) {
        holder.yesCount.setTextColor(neutralColor);
        holder.noCount.setTextColor(neutralColor);
    }

    private void updateTitleColor(ViewHolder holder, Question question) {
        // Local questions and explore mode are always neutral. Received questions turn neutral
        // after a day; own questions also turn neutral once closed. Any other type leaves the
        // title colour unchanged.
        if (question.getType().equals(Question.Type.local_questions.name()) || exploreMode) {
            UIUtils.setTextColors(neutralColor, holder.title);
        } else if (question.getType().equals(Question.Type.received.name())) {
            boolean isStaleQuestion = !DateTimeUtils.isWithinLastDay(question.getCreatedAt());
            UIUtils.setTextColors(isStaleQuestion ? neutralColor : titleColor, holder.title);
        } else if (question.getType().equals(Question.Type.my_questions.name())) {
            boolean isStaleQuestion = question.getClosedAt() != null || !DateTimeUtils.isWithinLastDay(question.getCreatedAt());
            UIUtils.setTextColors(isStaleQuestion ? neutralColor : titleColor, holder.title);
        }
    }
}
