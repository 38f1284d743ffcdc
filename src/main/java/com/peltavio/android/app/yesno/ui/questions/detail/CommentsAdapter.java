/*
 * Renders comments as rows of author, text, relative date and status icon. It overrides
 * BaseRecyclerAdapter's newViewHolder, bindItem and getPosition hooks, casting each plain
 * RecyclerView holder to the local ViewHolder. setComments replaces the list and the answer map
 * together, and getItemCount can trim the list to a set limit.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.BaseRecyclerAdapter;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.util.DateTimeUtils;
import com.peltavio.android.app.yesno.util.UIUtils;

import java.util.List;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewSubAdapter;

/**
 * Comment rows. Author name colour comes from the yesAnswers map.
 */
class CommentsAdapter extends BaseRecyclerAdapter<Comment, RecyclerView.ViewHolder> {

    static class ViewHolder extends RecyclerViewSubAdapter.ViewHolder {

        @BindView(2131820920) public TextView author;
        @BindView(R.id.text) public TextView text;
        @BindView(2131820921) public ImageView status;
        @BindView(2131820710) public TextView date;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private SparseBooleanArray yesAnswers;

    private int colorNegative;
    private int colorHighlight;
    private int colorDefault;
    private int maxItemCount = -1;

    /**
     * The three colours are resolved once here rather than for each bound row.
     */
    CommentsAdapter(Context context) {
        super(context, R.layout.view_comment);
        colorNegative = UIUtils.getColor(context, R.color.yesno_red);
        colorHighlight = UIUtils.getColor(context, R.color.friend_highlight);
        colorDefault = UIUtils.getColor(context, R.color.friend_default);
    }

    public void setComments(List<Comment> comments, SparseBooleanArray yesAnswers) {
        super.setItems(comments);
        this.yesAnswers = yesAnswers;
    }

    public void bindComment(ViewHolder holder, int position, Comment comment) {
        holder.author.setText(comment.getAuthor().getName());
        holder.text.setText(comment.getText());
        holder.date.setText(DateTimeUtils.formatRelativeDateTime(getContext(), comment.getDate()));

        // With no status, the icon view is left untouched.
        if (comment.getStatus() != null) {
            holder.status.setImageResource(getStatusIcon(comment.getStatus()));
        }

        if (yesAnswers != null) {
            // SparseBooleanArray keys are ints, so the long author id is narrowed to int;
            // indexOfKey tells an absent author apart from one mapped to false.
            int index = yesAnswers.indexOfKey((int) comment.getAuthor().getId());
            // Example: with the map {5: true, 8: false}, author 5 gets colorHighlight, author 8
            // gets colorNegative, and author 9, who is absent, gets colorDefault.
            holder.author.setTextColor(index >= 0 ? yesAnswers.get((int) comment.getAuthor().getId()) ? colorHighlight : colorNegative : colorDefault);
        }
    }

    private int getStatusIcon(String status) {
        // Status is matched against enum constant names: active gives the lock icon, pending the
        // schedule icon, failed the open lock, and anything else -1.
        if (status.equals(Comment.Status.active.name())) {
            return R.drawable.ic_lock;
        } else if (status.equals(Comment.Status.pending.name())) {
            return R.drawable.ic_schedule;
        } else if (status.equals(Comment.Status.failed.name())) {
            return R.drawable.ic_lock_open;
        } else {
            return -1;
        }
    }

    void setMaxItemCount(int maxItemCount) {
        // -1 means no limit; any other value caps getItemCount.
        this.maxItemCount = maxItemCount;
    }

    public ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder(view);
        holder.a(this);
        return holder;
    }

    // Caps the count at maxItemCount when a limit is set
    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // Example: a limit of 3 gives 3 with 10 items and 2 with 2 items; a limit of -1 gives all
        // 10.
        return maxItemCount != -1 && maxItemCount <= itemCount ? maxItemCount : itemCount;
    }

    protected int getViewHolderPosition(ViewHolder holder) {
        return holder.y();
    }

    @Override
    protected int getPosition(RecyclerView.ViewHolder holder) {
        // Holders reaching these hooks must be ViewHolder instances from createHolder; any other
        // type fails the cast with a ClassCastException.
        return getViewHolderPosition((ViewHolder) holder);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Comment comment) {
        bindComment((ViewHolder) holder, position, comment);
    }


}
