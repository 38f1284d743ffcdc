/*
 * A comment on a question, stored in Realm under commentId and mapped from JSON by Gson. create
 * builds a locally made comment: its id and creation time both come from one clock reading, and
 * its status starts as pending. copyFrom overwrites every field except the id, so a stored record
 * can take another comment's content while keeping its own key.
 */
package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.helper.SimpleDate;

import io.realm.CommentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Comment extends RealmObject implements CommentRealmProxyInterface {

    /**
     * The status field holds one of these names as a plain string, for example pending as set by
     * create.
     */
    public enum Status {
        active, pending, failed
    }

    public enum Sort {
        oldest, newest
    }

    @PrimaryKey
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
     * Reads the clock once, so the id and the date share the same millisecond. A call at 5000 ms
     * gives commentId 5000 and a createdDate of 5000 minus the offset SimpleDate reports for that
     * instant.
     */
    public static Comment create(long id, String comment) {
        long timestampInMillis = System.currentTimeMillis();
        Comment c = new Comment();
        c.setCommentId(timestampInMillis);
        c.setQuestionId(id);
        c.setText(comment);
        c.setCreatedDate(new Date(timestampInMillis - SimpleDate.getOffsetForMillis(timestampInMillis)));
        c.setStatus(Status.pending.name());
        return c;
    }

    /**
     * Leaves commentId untouched, so the receiver keeps its own primary key and only its content
     * and status change.
     */
    public void copyFrom(Comment c) {
        setQuestionId(c.getQuestionId());
        setText(c.getText());
        setCreatedDate(c.getCreatedDate());
        setAuthor(c.getAuthor());
        setStatus(c.getStatus());
    }

    @Override
    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    @Override
    public void setAuthor(User author) {
        this.author = author;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public long getQuestionId() {
        return questionId;
    }

    @Override
    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public User getAuthor() {
        return author;
    }

    @Override
    public String getStatus() {
        return status;
    }

    public Date getDate() {
        return getCreatedDate();
    }
}
