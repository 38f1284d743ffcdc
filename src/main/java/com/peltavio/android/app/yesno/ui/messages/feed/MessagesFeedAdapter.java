/*
 * Binds MessageThread rows for a RecyclerView and narrows them by subject text. Each row shows the
 * first user's photo through Glide, or a fixed placeholder image, beside the subject and the last
 * message's text and relative date. The inner filter swaps the shown list and refreshes the whole
 * list.
 */
package com.peltavio.android.app.yesno.ui.messages.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.BaseFilterableRecyclerAdapter;
import com.peltavio.android.app.yesno.common.UIFilter;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.util.DateTimeUtils;
import com.peltavio.android.app.yesno.util.Utils;
import com.peltavio.android.app.yesno.widget.BezelImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for thread rows, with filtering on subject. The filtered list lives in filteredItems and the
 * full list in items.
 */
class MessagesFeedAdapter extends BaseFilterableRecyclerAdapter<MessageThread, RecyclerView.ViewHolder> {

    /**
     * Row holder whose four views are filled by ButterKnife.bind when the holder is built, through
     * MessagesFeedAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131820920)
        TextView author;

        @BindView(2131820775)
        TextView message;

        @BindView(2131820710)
        TextView date;

        @BindView(R.id.image)
        BezelImageView image;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner-class instance, so it reads and replaces this adapter's own lists.
     */
    private UIFilter filter = new MessageThreadsFilter();

    MessagesFeedAdapter(Context context) {
        super(context, 2130968693);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vh, int position, MessageThread item) {
        // Holders come from newViewHolder, which only builds ViewHolder instances, so the cast
        // holds.
        bindThread((ViewHolder) vh, position, item);
    }

    public void bindThread(ViewHolder holder, int position, MessageThread item) {

        // The photo comes only from the first user; a null or empty user list gives null, and the
        // placeholder branch below is taken.
        String photo = Utils.isNullOrEmpty(item.getUsers())
                ? null : item.getUsers().get(0).getPhoto();

        if (!TextUtils.isEmpty(photo)) {
            // The placeholder shows while the photo loads; a null or empty photo skips Glide and
            // sets the placeholder directly.
            Glide.with(getContext())
                    .load(photo)
                    .placeholder(2130837695)
                    .into(holder.image);
        } else {
            holder.image.setImageResource(2130837695);
        }

        holder.author.setText(item.getSubject());
        // Every shown thread must have a last message, or these throw.
        holder.message.setText(item.getLastMessage().getText());
        holder.date.setText(DateTimeUtils.formatRelativeDate(getContext(), item.getLastMessage().getCreated()));
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return buildViewHolder(view);
    }

    public ViewHolder buildViewHolder(View view) {
        return new ViewHolder(view);
    }

    private class MessageThreadsFilter extends UIFilter {

        @Override
        public void applyFilter(String query) {
            List<MessageThread> filteredThreads = new ArrayList<>();

            // Lower-casing both sides, in the default locale, makes the match case-insensitive. An
            // empty query keeps every thread that has a subject, and a null query throws here.
            String queryLower = query.toLowerCase();

            for (MessageThread messageThread : getItems()) {
                // Threads without a subject never match.
                if (messageThread.getSubject() != null
                        && messageThread.getSubject().toLowerCase().contains(queryLower)) {
                    filteredThreads.add(messageThread);
                }
            }

            // Only filteredItems is replaced, so clearFilter can restore the full list from items.
            filteredItems = filteredThreads;
            notifyDataSetChanged();
        }

        @Override
        public void clearFilter() {
            // Points back at the full list itself rather than at a copy.
            filteredItems = items;
            notifyDataSetChanged();
        }
    }
}
