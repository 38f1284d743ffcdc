/*
 * Declares accessors for a comment's author, text, creation date, question id, status and comment
 * id; CommentRealmProxy declares that it implements them.
 */
package io.realm;

import com.peltavio.android.app.yesno.model.User;

import java.util.Date;

public interface CommentRealmProxyInterface {
    long getCommentId();
    void setAuthor(User author);
    void setText(String text);
    void setCreatedDate(Date createdDate);
    long getQuestionId();
    void setQuestionId(long questionId);
    void setStatus(String status);
    String getText();
    Date getCreatedDate();
    User getAuthor();
    String getStatus();
}
