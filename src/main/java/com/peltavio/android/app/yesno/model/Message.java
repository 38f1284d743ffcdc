package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.helper.MessageAttachmentHelper;
import com.peltavio.android.app.yesno.helper.SimpleDate;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.MessageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Message extends RealmObject implements MessageRealmProxyInterface {

    public enum Status {
        pending, sent, failed, received
    }

    @PrimaryKey
    @SerializedName("id")
    public long id;

    @SerializedName("thread_id")
    public long threadId;

    @SerializedName("user_id")
    public long userId;

    public String status;

    @SerializedName("text")
    public String text;

    @SerializedName("created")
    public Date created;

    @SerializedName("read_on")
    public Date readOn;

    @SerializedName("contains_url")
    public boolean containsUrl;

    public MessageAttachment attachment;

    /**
     * Copies threadId, userId, text, created, readOn, containsUrl and attachment; id and status
     * keep their current values.
     */
    public void copyFrom(Message m) {
        setThreadId(m.getThreadId());
        setUserId(m.getUserId());
        setText(m.getText());
        setCreated(m.getCreated());
        setReadOn(m.getReadOn());
        setContainsUrl(m.isContainsUrl());
        setAttachment(m.getAttachment());
    }

    public static Message create(long threadId, String text) {
        Message m = new Message();
        long timestampInMillis = System.currentTimeMillis();
        // Local ids are the negated send time, e.g. 1500000000000 ms gives -1500000000000, so they
        // cannot equal any non-negative id.
        m.setId(-1L * timestampInMillis);
        m.setThreadId(threadId);
        m.setUserId(AccountUtils.getUserId());
        m.setText(text);
        m.setStatus(Status.pending.name());
        // containsUrl is decided on the text as typed, before any rewrite; the rewrite runs only
        // when it is true.
        m.setContainsUrl(MessageAttachmentHelper.containsUrl(text));
        if (m.isContainsUrl()) {
            m.setText(MessageAttachmentHelper.prependHttpToWww(text));
        }
        // Uses the same timestamp as the id, minus the offset SimpleDate gives for it.
        m.setCreated(new Date(timestampInMillis - SimpleDate.getOffsetForMillis(timestampInMillis)));
        return m;
    }

    public static Message createWithAttachment(long threadId, String url) {
        Message m = new Message();
        long timestampInMillis = System.currentTimeMillis();
        m.setId(-1L * timestampInMillis);
        m.setThreadId(threadId);
        m.setUserId(AccountUtils.getUserId());
        m.setText(url);
        m.setStatus(Status.pending.name());
        m.setContainsUrl(true);
        m.setCreated(new Date(timestampInMillis - SimpleDate.getOffsetForMillis(timestampInMillis)));
        MessageAttachment attachment = new MessageAttachment();
        // Must follow setId: the attachment takes the message's negative id as its messageId.
        attachment.setMessageId(m.getId());
        attachment.setUrl(url);
        // The url serves as both link and image with no title or description, so for a non-empty
        // url isImageOnly holds.
        attachment.setImageUrl(url);
        attachment.setResolved(true);
        m.setAttachment(attachment);
        return m;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setAttachment(MessageAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void setCreated(Date created) {
        this.created = created;
    }

    @Override
    public void setContainsUrl(boolean containsUrl) {
        this.containsUrl = containsUrl;
    }

    @Override
    public long getThreadId() {
        return threadId;
    }

    @Override
    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setReadOn(Date readOn) {
        this.readOn = readOn;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Date getCreated() {
        return created;
    }

    @Override
    public Date getReadOn() {
        return readOn;
    }

    @Override
    public boolean isContainsUrl() {
        return containsUrl;
    }

    @Override
    public MessageAttachment getAttachment() {
        return attachment;
    }

    public boolean getContainsUrl() {
        return isContainsUrl();
    }

    public boolean containsUrl() {
        return isContainsUrl();
    }

    public Date getDate() {
        return getCreated();
    }

    public void setDate(Date created) {
        setCreated(created);
    }

    /**
     * The push message's author id.
     */
    public void setCount(long userId) {
        setUserId(userId);
    }

    /**
     * Whether the pushed message contains a url.
     */
    public void setOwn(boolean containsUrl) {
        setContainsUrl(containsUrl);
    }
}
