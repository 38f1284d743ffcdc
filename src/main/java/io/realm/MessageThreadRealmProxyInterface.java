package io.realm;

import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.User;

import java.util.Date;

/**
 * id and users have getters only. users is returned as a RealmList, so its members are not
 * replaced through a setter here.
 */
public interface MessageThreadRealmProxyInterface {
    public long getThreadId();
    public void setLastMessage(Message lastMessage);
    public void setSubject(String title);
    public void setCreatedAt(Date createdAt);
    public Date getCreatedAt();
    public void setStatus(String status);
    public void setUpdatedAt(Date updatedAt);
    public String getSubject();
    public void setPreview(String description);
    public String getStatus();
    public Message getLastMessage();
    public RealmList<User> getUsers();
    public Date getUpdatedAt();
    public String getPreview();
}
