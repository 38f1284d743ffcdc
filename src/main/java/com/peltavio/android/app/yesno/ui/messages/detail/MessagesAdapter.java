/*
 * Adapts a thread's messages to a list with two row kinds. Messages from other users use a holder
 * with a tappable avatar, and the current user's messages use one with a status icon. setItems
 * records each position's id and time, rescans from a saved resume point to mark which messages
 * show a date or an avatar, then chooses between a single insert and a full refresh. bindItem
 * fills the date, text, link preview or image, requests resolution for links not yet resolved, and
 * then lets the holder set its side-specific parts. Taps go to an optional listener, except
 * preview taps, which copy the URL.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.BaseRecyclerAdapter;
import com.peltavio.android.app.yesno.helper.MessageAttachmentHelper;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.DateTimeUtils;
import com.peltavio.android.app.yesno.util.UIUtils;
import com.peltavio.android.app.yesno.util.Utils;
import com.peltavio.android.app.yesno.widget.BezelImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one thread's messages, with index 0 the newest, as binarySearch on messageTimes and the
 * downward scans assume. Which messages show a date or an avatar is worked out in setItems and
 * stored by message id, so bindItem only reads it.
 */
class MessagesAdapter extends BaseRecyclerAdapter<Message, MessagesAdapter.ViewHolder> {

    /**
     * getLayoutResId and createViewHolder treat any view type other than TYPE_OTHER_USER as this
     * one.
     */
    private final static int TYPE_CURRENT_USER = 1;

    /**
     * Messages whose user id differs from the account id read at construction; they get the left
     * holder with an avatar.
     */
    private final static int TYPE_OTHER_USER = 0;

    /**
     * Above 7 × 24 = 168 hours from now, a date needs at least 24 whole hours of gap to the last
     * shown date.
     */
    private final static int CUT_OFF_DAYS = 7;

    /**
     * Within 3 hours of now, a date shows once at least 20 minutes separate it from the last shown
     * date.
     */
    private final static int CUT_OFF_SHORT_MINS = 20;

    /**
     * Maps sender user id to photo URL. setMessageThread rebuilds it, and the left holder reads it
     * when it draws an avatar.
     */
    private LongSparseArray<String> senderImageUrls = new LongSparseArray<>();

    /**
     * Holds the message id at each position after the last setItems. A different id there on the
     * next call marks the position as changed, and -1 read back means there was no earlier item.
     */
    private LongSparseArray<Long> previousMessageIds = new LongSparseArray<>();

    private long currentUserId;

    /**
     * Set by setMessageThread. setItems throws for a non-empty list while this is still null.
     */
    private MessageThread messageThread;

    /**
     * first is the created time of the newest message that got an avatar in the last scan. The
     * next scan binary-searches for it so the run continues there instead of starting again from
     * the oldest message.
     */
    private Pair<Long, Long> avatarTimeRange;

    /**
     * first is the created time of the last message given a date, or the scan's start time if none
     * was. The next scan resumes from it.
     */
    private Pair<Long, Long> dateTimeRange;

    /**
     * Index of the newest message with sent status, found lazily. -1 means not yet found, and
     * setItems resets it.
     */
    private int sentPosition = -1;

    /**
     * Keyed by message id, so a flag follows its message when positions shift. Only true is stored
     * here, and a missing id reads as hidden.
     */
    private LongSparseArray<Boolean> dateVisibility = new LongSparseArray<>();

    private LongSparseArray<Boolean> avatarVisibility = new LongSparseArray<>();

    /**
     * Each position's created time in list order, newest first, so descending. That is why both
     * binary searches reverse the comparator.
     */
    private List<Long> messageTimes;

    private MessageEventsListener eventsListener;

    MessagesAdapter(Context context) {
        super(context);
        this.currentUserId = AccountUtils.getUserId();
    }

    @Override
    public int getItemViewType(int position) {
        // Either display message sent to current user,
        // or message sent by current user
        Message message = getItem(position);
        return message.getUserId() != currentUserId ? TYPE_OTHER_USER : TYPE_CURRENT_USER;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        // Only TYPE_OTHER_USER gets the first value; every other view type falls to the default.
        switch (viewType) {
            case TYPE_OTHER_USER:
                return 2130968694;
            default:
                return 2130968695;
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view, int viewType) {
        // Listeners are attached once per holder rather than on every bind. Each finds its message
        // through getAdapterPosition at click time, so a recycled holder acts on the item it
        // currently shows.
        ViewHolder holder;
        switch (viewType) {
            case TYPE_OTHER_USER:
                holder = new LeftViewHolder(view);
                LeftViewHolder leftViewHolder = (LeftViewHolder) holder;
                // Only the other-user holder has an avatar, so only it reports recipient taps.
                leftViewHolder.recipientImage.setOnClickListener(v -> onRecipientClick(leftViewHolder, v));
                break;
            default:
                holder = new RightViewHolder(view);
                break;
        }
        holder.preview.setOnClickListener(v -> onPreviewClick(holder, v));
        holder.image.setOnClickListener(v -> onImageClick(holder, v));
        return holder;
    }

    void onRecipientClick(ViewHolder holder, View view) {
        if (eventsListener != null) {
            Message message = getItem(holder.getAdapterPosition());
            eventsListener.onRecipientSelected(message.getUserId());
        }
    }

    void onPreviewClick(ViewHolder holder, View view) {
        // Unlike the avatar and image taps, this works with no listener set.
        copyPreviewUrl(holder);
    }

    void onImageClick(ViewHolder holder, View view) {
        if (eventsListener != null) {
            Message message = getItem(holder.getAdapterPosition());
            // Fires only for a non-empty image URL. The listener gets that URL even when the row
            // loaded the attachment's source URL instead.
            if (message.getAttachment() != null && !TextUtils.isEmpty(message.getAttachment().getImageUrl())) {
                eventsListener.onImageClicked(view, message.getAttachment().getImageUrl());
            }
        }
    }

    private void copyPreviewUrl(ViewHolder holder) {
        Message message = getItem(holder.getAdapterPosition());
        if (message.getAttachment() != null && !TextUtils.isEmpty(message.getAttachment().getUrl())) {
            Utils.copyToClipboard(getContext(), message.getAttachment().getUrl());
        }
    }

    @Override
    @Deprecated
    public ViewHolder newViewHolder(View view) {
        return null;
    }

    void setEventsListener(MessageEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Message message) {
        // Both branches set visibility because holders are recycled and may still show an earlier
        // message's state.
        if (dateVisibility.get(message.getId(), false)) {
            UIUtils.setVisible(holder.date, true);
            holder.date.setText(DateTimeUtils.formatDateTime(getContext(), message.getCreated()));
        } else {
            UIUtils.setVisible(holder.date, false);
        }
        holder.text.setText(message.getText());
        // Reset here; in this method only showLoading turns it back on.
        UIUtils.setVisible(holder.loading, false);
        if (message.containsUrl()) {
            boolean textSameAsUrl = isTextSameAsUrl(message);
            // No attachment yet: the text stays visible, or a spinner replaces it when the text is
            // the bare URL. Resolution is requested on every bind while the attachment is still
            // null.
            if (message.getAttachment() == null) {
                showTextOnly(holder);
                if (textSameAsUrl) {
                    showLoading(holder);
                }
                MessageAttachmentHelper.resolveAttachment(message.getId(), message.getText());
            } else if (message.getAttachment().isResolved()) {
                boolean isPreview = message.getAttachment().isPreview();
                // Ensures that only preview url is visible if the text contains
                // only the extracted url
                UIUtils.setVisible(holder.text, !textSameAsUrl);
                if (isPreview) {
                    UIUtils.setVisible(holder.preview, true);
                    UIUtils.setVisible(holder.image, false);
                    holder.previewTitle.setText(message.getAttachment().getTitle());
                    holder.previewUrl.setText(message.getAttachment().getUrl());
                    UIUtils.setVisible(holder.previewDescription, !TextUtils.isEmpty(message.getAttachment().getDescription()));
                    holder.previewDescription.setText(message.getAttachment().getDescription());
                    // An empty image URL hides the preview image, so a recycled row does not keep
                    // showing an earlier picture.
                    if (!TextUtils.isEmpty(message.getAttachment().getImageUrl())) {
                        UIUtils.setVisible(holder.previewImage, true);
                        Glide.with(getContext())
                                .load(message.getAttachment().getImageUrl())
                                .placeholder(2130903094)
                                .dontAnimate()
                                .into(holder.previewImage);
                    } else {
                        UIUtils.setVisible(holder.previewImage, false);
                    }
                } else if (message.getAttachment().isImage()) {
                    UIUtils.setVisible(holder.preview, false);
                    UIUtils.setVisible(holder.image, true);
                    // Prefers the source URL and falls back to the image URL.
                    // DiskCacheStrategy.SOURCE caches the fetched original data rather than the
                    // resized result.
                    String source =
                            message.getAttachment().getSourceUrl() != null ?
                                    message.getAttachment().getSourceUrl() :
                                    message.getAttachment().getImageUrl();
                    Glide.with(getContext())
                            .load(source)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(2130837779)
                            .crossFade()
                            .into(holder.image);
                } else {
                    // The attachment instance does not contain either a preview or an image
                    showTextOnly(holder);
                }
            } else {
                // The attachment has not been resolved yet
                showTextOnly(holder);
            }
        } else {
            showTextOnly(holder);
        }
        // Runs last so the side-specific settings, such as the bubble background, apply after the
        // shared ones.
        holder.bind(position, message);
    }

    private boolean isTextSameAsUrl(Message message) {
        // With no attachment, the URL is extracted from the text, and a failed extraction counts
        // as no match. Otherwise the attachment URL is compared, with both sides trimmed. For
        // example, a text that is just a URL with surrounding spaces matches, while a sentence
        // containing that URL does not.
        if (message.getAttachment() == null) {
            try {
                String url = MessageAttachmentHelper.extractUrl(message.getText());
                return message.getText().trim().equals(url);
            } catch (MessageAttachmentHelper.ResolveAttachmentException e) {
                return false;
            }
        } else {
            return message.getText().trim().equals(message.getAttachment().getUrl().trim());
        }
    }

    private void showLoading(ViewHolder holder) {
        UIUtils.setVisible(holder.text, false);
        UIUtils.setVisible(holder.loading, true);
    }

    /**
     * Hides everything the other branches may have shown in a recycled row and leaves only the
     * text.
     */
    private void showTextOnly(ViewHolder holder) {
        UIUtils.setVisible(holder.preview, false);
        UIUtils.setVisible(holder.image, false);
        UIUtils.setVisible(holder.loading, false);
        UIUtils.setVisible(holder.text, true);
    }

    private int getStatusIconRes(String status, int position, long userId) {
        // Status is compared by enum name. Pending and failed get their own icons at any position.
        // Otherwise only the newest sent message gets an icon, and -1 means no icon.
        return status.equals(Message.Status.pending.name()) ? 2130837727 :
                status.equals(Message.Status.failed.name()) ? 2130837712 :
                        isLastSentPosition(position) ? 2130837710 : -1;
    }

    private boolean isLastSentPosition(int position) {
        // Scans from index 0, the newest, and caches the first sent index. For statuses [pending,
        // sent, sent] it caches 1, so only position 1 matches. With no sent message the cache
        // stays -1 and the scan repeats on each call.
        if (sentPosition == -1) {
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                Message message = getItem(i);
                if (message.getStatus().equals(Message.Status.sent.name())) {
                    sentPosition = i;
                    break;
                }
            }
        }
        return sentPosition == position;
    }

    @Override
    public void setItems(List items) {
        // A null list is ignored with no notification. A non-empty list needs setMessageThread
        // first.
        if (items != null) {
            if (!Utils.isNullOrEmpty(items) && messageThread == null) {
                throw new UnsupportedOperationException("Message thread object must be set before updating data of adapter.");
            }
            this.items = items;
            sentPosition = -1;
            // count is the number of positions whose id changed. updatedPosition is the first of
            // them, which is the newest changed message.
            int count = 0;
            int updatedPosition = -1;
            boolean newMessage = false;
            int itemCount = getItemCount();
            messageTimes = new ArrayList<>(itemCount);
            for (int i = 0; i < itemCount; i++) {
                Message message = this.items.get(i);
                long prevId = previousMessageIds.get(i, -1L);
                if (prevId != message.getId()) {
                    count++;
                    if (updatedPosition == -1) {
                        // True only when the position held nothing before and the new id is
                        // negative.
                        newMessage = prevId == -1 && message.getId() < 0;
                        updatedPosition = i;
                    }
                }
                messageTimes.add(message.getCreated().getTime());
                previousMessageIds.put(i, message.getId());
            }
            // Visibility is rescanned only when some position changed. Each scan runs from its
            // resume point or the oldest message down to updatedPosition.
            if (count != 0) {
                updateAvatarVisibility(updatedPosition);
                updateDateVisibility(updatedPosition);
            }
            // Example: an empty list receiving one message with id -5 gives count 1 at position 0
            // with newMessage set, so only an insert is reported. Any other change refreshes the
            // whole list.
            if (count == 1 && updatedPosition == 0 && newMessage) {
                notifyItemInserted(updatedPosition);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    // The avatar is shown on the first message of a run by the same sender
    // within 30 seconds of each other, and again after every 6 messages
    private void updateAvatarVisibility(int startPosition) {
        // Scans from older to newer messages, so avatarVisibility is keyed by message id, not
        // position.
        int itemCount = getItemCount();
        if (itemCount > 0) {
            int startIndex;
            if (avatarTimeRange != null) {
                // A miss returns a negative index, which is never above startPosition, so like a
                // hit at or below the changed position it restarts from the oldest message.
                startIndex = Collections.binarySearch(messageTimes, avatarTimeRange.first, (lhs, rhs) -> rhs.compareTo(lhs));
                if (startIndex <= startPosition) {
                    startIndex = itemCount - 1;
                }
            } else {
                startIndex = itemCount - 1;
            }
            Message prevMessage = items.get(startIndex);
            int count = 0;
            for (int i = startIndex; i >= startPosition; i--) {
                Message message = getItem(i);
                boolean sameUser;
                // The first message of a scan always starts a run and gets an avatar.
                if (i == startIndex) {
                    sameUser = false;
                } else {
                    // The 30-second gap is measured from the run's avatar message, because
                    // prevMessage moves only when an avatar is placed.
                    sameUser = prevMessage.getUserId() == message.getUserId() &&
                            (message.getCreated().getTime() - prevMessage.getCreated().getTime()) < (30 * 1000);
                }
                if (sameUser) {
                    count++;
                    // Example: in eight same-sender messages inside the window, the first gets an
                    // avatar. The next five reach counts 1 to 5 and stay hidden. The seventh
                    // reaches 6, and 6 % 6 == 0, so it gets an avatar and starts a new run. The
                    // eighth is hidden.
                    sameUser = count % 6 != 0;
                }
                if (!sameUser) {
                    prevMessage = items.get(i);
                    avatarVisibility.put(message.getId(), true);
                    count = 0;
                }
            }
            // Saves the newest avatar message's time as the next resume point.
            avatarTimeRange = Pair.create(prevMessage.getCreated().getTime(), getItem(startIndex).getCreated().getTime());
        }
    }

    // The older a message is, the larger the gap to the last shown date
    // must be before its date is shown
    private void updateDateVisibility(int startPosition) {
        // The gap is measured from now until a date is shown, and after that from the last shown
        // date.
        long prevTime = System.currentTimeMillis();
        int startIndex;
        long timeNow = prevTime;
        int itemCount = getItemCount();
        if (dateTimeRange != null) {
            startIndex = Collections.binarySearch(messageTimes, dateTimeRange.first, (lhs, rhs) -> rhs.compareTo(lhs));
            boolean shouldReplace = startIndex > startPosition;
            if (!shouldReplace) {
                startIndex = itemCount - 1;
            }
            shouldReplace = itemCount != 1 && shouldReplace;
            // prevTime comes from the saved range only when the scan resumes at it; a scan from
            // the oldest message measures from now.
            prevTime = shouldReplace ? dateTimeRange.first : prevTime;
        } else {
            startIndex = itemCount - 1;
        }
        for (int i = startIndex; i >= startPosition; i--) {
            Message message = items.get(i);
            // hours places the message in an age band measured from now, and mins is its gap to
            // prevTime.
            int hours = DateTimeUtils.hoursBetween(timeNow, message.getCreated().getTime());
            int mins = DateTimeUtils.minutesBetween(prevTime, message.getCreated().getTime());
            boolean shouldDisplay;
            if (hours > (CUT_OFF_DAYS * 24)) {
                // Integer division: a message 48 hours old is in the band above 24 hours and needs
                // mins / 60 >= 6. A gap of 359 minutes gives 5 and stays hidden, while 360 gives 6
                // and shows.
                shouldDisplay = (mins / 60) >= 24;
            } else if (hours > (3 * 24)) {
                shouldDisplay = (mins / 60) >= 12;
            } else if (hours > 24) {
                shouldDisplay = (mins / 60) >= 6;
            } else if (hours > 12) {
                shouldDisplay = (mins / 60) >= 3;
            } else if (hours > 3) {
                shouldDisplay = (mins / 60) >= 1;
            } else {
                shouldDisplay = mins >= CUT_OFF_SHORT_MINS;
            }
            if (shouldDisplay) {
                dateVisibility.put(message.getId(), true);
                prevTime = message.getCreated().getTime();
            }
        }
        // Saves the last shown date's time, or now if none was shown, as the next resume point.
        dateTimeRange = Pair.create(prevTime, getItem(startIndex).getCreated().getTime());
    }

    public void setMessageThread(MessageThread messageThread) {
        // Photo URLs replace any earlier thread's. Nothing is notified, so rows already bound keep
        // their avatars until they are rebound.
        this.messageThread = messageThread;
        senderImageUrls.clear();
        for (User user : messageThread.getUsers()) {
            senderImageUrls.put(user.getId(), user.getPhoto());
        }
    }

    /**
     * Holds the views every row shares. Binding in the constructor fills them, and each must exist
     * in the row's layout.
     */
    static abstract class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date) TextView date;

        @BindView(R.id.text) TextView text;

        @BindView(R.id.preview) View preview;

        @BindView(R.id.preview_image) BezelImageView previewImage;

        @BindView(R.id.preview_title) TextView previewTitle;

        @BindView(R.id.preview_description) TextView previewDescription;

        @BindView(R.id.preview_url) TextView previewUrl;

        @BindView(R.id.image) BezelImageView image;

        @BindView(R.id.loading) ProgressWheel loading;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Called last by bindItem, after the shared views are set.
         */
        abstract void bind(int position, Message message);
    }

    /**
     * An inner, non-static class so that bind can read the adapter's visibility maps, sender
     * photos and context.
     */
    class LeftViewHolder extends ViewHolder {

        @BindView(R.id.recipient_image) BezelImageView recipientImage;

        LeftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        void bind(int position, Message message) {
            boolean visible = avatarVisibility.get(message.getId(), false);
            // INVISIBLE, unlike GONE, keeps the avatar's space in the layout.
            recipientImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (visible) {
                String url = senderImageUrls.get(message.getUserId());
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(getContext())
                            .load(url)
                            .asBitmap()
                            .placeholder(2130837695)
                            .into(recipientImage);
                } else {
                    // Cancels any pending load into this recycled view before the placeholder is
                    // set, so an earlier request cannot overwrite it.
                    Glide.clear(recipientImage);
                    recipientImage.setImageResource(2130837695);
                }
            }
            // The bubble background follows the avatar flag, so the run's first message looks
            // different from its followers.
            text.setBackgroundResource(visible ? 2130837590 : 2130837591);
        }
    }

    class RightViewHolder extends ViewHolder {

        @BindView(R.id.status) ImageView status;

        @BindView(R.id.info) TextView info;

        RightViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        void bind(int position, Message message) {
            // A null status leaves the status icon, the info text and text enablement as an
            // earlier binding set them.
            if (message.getStatus() != null) {
                int resId = getStatusIconRes(message.getStatus(), position, message.getUserId());
                UIUtils.setVisible(status, resId != -1);
                if (resId != -1) {
                    status.setImageResource(resId);
                }
                // A failed message shows the info text and disables its text view.
                boolean failed = message.getStatus().equals(Message.Status.failed.name());
                UIUtils.setVisible(info, failed);
                text.setEnabled(!failed);
            }
            text.setBackgroundResource(avatarVisibility.get(message.getId(), false) ?
                    2130837592 : 2130837593);
        }
    }

    /**
     * Optional host callbacks. With none set, avatar and image taps do nothing.
     */
    interface MessageEventsListener {

        void onRecipientSelected(long userId);

        void onImageClicked(View view, String imageUrl);
    }

}
