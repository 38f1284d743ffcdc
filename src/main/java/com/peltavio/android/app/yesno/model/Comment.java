package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.helper.SimpleDate;

import io.realm.CommentRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class Comment extends RealmObject implements CommentRealmProxyInterface {

    public enum Status {
        active, pending, failed
    }

    public enum Sort {
        oldest, newest
    }

    @SerializedName("comment_id")
    public long commentId;

    @SerializedName("question_id")
    public long questionId;

    @SerializedName("comment")
    public String text;

    @SerializedName("created")
    public Date createdDate;

    @SerializedName("author")
    public User author;

    @SerializedName("status")
    public String status;

    /**
     * Builds a local comment before the server has one: commentId is the current time in millis
     * and status starts as pending.
     */
    public static Comment create(long id, String comment) {
        long timestampInMillis = System.currentTimeMillis();
        Comment c = new Comment();
        c.setCommentId(timestampInMillis);
        c.b(id);
        c.a(comment);
        // createdDate is that same instant minus the offset SimpleDate gives for it, so id and
        // date come from one clock reading.
        c.a(new Date(timestampInMillis - SimpleDate.getOffsetForMillis(timestampInMillis)));
        c.b(Status.pending.name());
        return c;
    }

    /**
     * Copies questionId, text, createdDate, author and status; commentId keeps its current value.
     */
    public void copyFrom(Comment c) {
        b(c.b());
        a(c.c());
        a(c.d());
        a(c.e());
        b(c.f());
    }

    @Override
    public long a() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    @Override
    public void a(User author) {
        this.author = author;
    }

    @Override
    public void a(String text) {
        this.text = text;
    }

    @Override
    public void a(Date createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public long b() {
        return questionId;
    }

    @Override
    public void b(long questionId) {
        this.questionId = questionId;
    }

    @Override
    public void b(String status) {
        this.status = status;
    }

    @Override
    public String c() {
        return text;
    }

    @Override
    public Date d() {
        return createdDate;
    }

    @Override
    public User e() {
        return author;
    }

    @Override
    public String f() {
        return status;
    }
}
