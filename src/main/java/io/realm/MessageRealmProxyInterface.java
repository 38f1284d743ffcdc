/*
 * Lists the accessors the Realm proxy uses for the stored message fields. Each field except id has
 * both a getter and a setter, and the boolean containsUrl is read through isContainsUrl.
 */
package io.realm;

import com.peltavio.android.app.yesno.model.MessageAttachment;

import java.util.Date;

/**
 * Accessors for a message. id is set through the model's own setId, not through this interface.
 */
public interface MessageRealmProxyInterface {
    public long getId();
    public void setAttachment(MessageAttachment attachment);
    public void setStatus(String status);
    public void setCreated(Date created);
    public void setContainsUrl(boolean containsUrl);
    public long getThreadId();
    public void setThreadId(long threadId);
    public void setText(String text);
    public void setReadOn(Date readOn);
    public long getUserId();
    public void setUserId(long userId);
    public String getStatus();
    public String getText();
    public Date getCreated();
    public Date getReadOn();
    public boolean isContainsUrl();
    public MessageAttachment getAttachment();
}
