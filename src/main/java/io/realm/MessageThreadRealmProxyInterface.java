package io.realm;

import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.User;

import java.util.Date;

/**
 * id and participants have getters only. participants is returned as a RealmList, so its members
 * are not replaced through a setter here.
 */
public interface MessageThreadRealmProxyInterface {
    public long getId();
    public void setLastMessage(Message message);
    public void setTitle(String s);
    public void setCreatedAt(Date date);
    public Date getCreatedAt();
    public void setSubject(String s);
    public void setUpdatedAt(Date date);
    public String getTitle();
    public void setDescription(String s);
    public String getSubject();
    public Message getLastMessage();
    public RealmList<User> getParticipants();
    public Date getUpdatedAt();
    public String getDescription();
}
