package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.helper.MessageAttachmentHelper;
import com.peltavio.android.app.yesno.helper.SimpleDate;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.MessageRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class Message extends RealmObject implements MessageRealmProxyInterface {

    public enum Status {
        pending, sent, failed, received
    }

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
        b(m.b());
        c(m.c());
        b(m.e());
        a(m.f());
        b(m.g());
        a(m.h());
        a(m.i());
    }

    public static Message create(long threadId, String text) {
        Message m = new Message();
        long timestampInMillis = System.currentTimeMillis();
        // Local ids are the negated send time, e.g. 1500000000000 ms gives -1500000000000, so they
        // cannot equal any non-negative id.
        m.setId(-1L * timestampInMillis);
        m.b(threadId);
        m.c(AccountUtils.getUserId());
        m.b(text);
        m.a(Status.pending.name());
        // containsUrl is decided on the text as typed, before any rewrite; the rewrite runs only
        // when it is true.
        m.a(MessageAttachmentHelper.containsUrl(text));
        if (m.h()) {
            m.b(MessageAttachmentHelper.prependHttpToWww(text));
        }
        // Uses the same timestamp as the id, minus the offset SimpleDate gives for it.
        m.a(new Date(timestampInMillis - SimpleDate.getOffsetForMillis(timestampInMillis)));
        return m;
    }

    public static Message createWithAttachment(long threadId, String url) {
        Message m = new Message();
        long timestampInMillis = System.currentTimeMillis();
        m.setId(-1L * timestampInMillis);
        m.b(threadId);
        m.c(AccountUtils.getUserId());
        m.b(url);
        m.a(Status.pending.name());
        m.a(true);
        m.a(new Date(timestampInMillis - SimpleDate.getOffsetForMillis(timestampInMillis)));
        MessageAttachment attachment = new MessageAttachment();
        // Must follow setId: the attachment takes the message's negative id as its messageId.
        attachment.b(m.a());
        attachment.a(url);
        // The url serves as both link and image with no title or description, so for a non-empty
        // url isImageOnly holds.
        attachment.d(url);
        attachment.a(true);
        m.a(attachment);
        return m;
    }

    @Override
    public long a() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void a(MessageAttachment attachment) {
        this.attachment = attachment;
    }

    /**
     * a(String) sets status while b(String) sets text; same-named overloads write different
     * fields.
     */
    @Override
    public void a(String status) {
        this.status = status;
    }

    @Override
    public void a(Date created) {
        this.created = created;
    }

    @Override
    public void a(boolean containsUrl) {
        this.containsUrl = containsUrl;
    }

    @Override
    public long b() {
        return threadId;
    }

    @Override
    public void b(long threadId) {
        this.threadId = threadId;
    }

    @Override
    public void b(String text) {
        this.text = text;
    }

    @Override
    public void b(Date readOn) {
        this.readOn = readOn;
    }

    @Override
    public long c() {
        return userId;
    }

    @Override
    public void c(long userId) {
        this.userId = userId;
    }

    @Override
    public String d() {
        return status;
    }

    @Override
    public String e() {
        return text;
    }

    @Override
    public Date f() {
        return created;
    }

    @Override
    public Date g() {
        return readOn;
    }

    @Override
    public boolean h() {
        return containsUrl;
    }

    @Override
    public MessageAttachment i() {
        return attachment;
    }
}
