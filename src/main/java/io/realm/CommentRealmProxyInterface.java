package io.realm;

import com.peltavio.android.app.yesno.model.User;

import java.util.Date;

/**
 * Accessors the proxy implements. Id has no setter here, only a getter.
 */
public interface CommentRealmProxyInterface {
    long getId();
    long getQuestionId();
    void setQuestionId(long value);
    String getText();
    void setText(String value);
    Date getCreated();
    void setCreated(Date value);
    User getAuthor();
    void setAuthor(User value);
    String getStatus();
    void setStatus(String value);
}
