/*
 * A conversation thread stored in Realm under id and mapped from JSON by Gson. It holds its
 * participants as a RealmList of User and its latest message as a Message. subject, updatedAt and
 * preview carry no SerializedName, so Gson reads them under their field names. setTitle and
 * setLastMessageDate are aliases that write subject and updatedAt.
 */
package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;

import io.realm.MessageThreadRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class MessageThread extends RealmObject implements MessageThreadRealmProxyInterface {

    /**
     * The status field holds one of these names as a string, written through setStatus.
     */
    public enum Status {
        active, pending, rejected
    }

    @PrimaryKey
    @SerializedName("id")
    public long id;

    @SerializedName("created")
    public Date createdAt;

    public String subject;

    @SerializedName("status")
    public String status;

    /**
     * Stored as a linked Message object. Setting it does not touch updatedAt or preview, which
     * must be written separately.
     */
    @SerializedName("last_message")
    public Message lastMessage;

    @SerializedName("users")
    public RealmList<User> users;

    public Date updatedAt;
    public String preview;

    /**
     * Exposes the primary key under this name, and getId delegates here.
     */
    @Override
    public long getThreadId() {
        return id;
    }

    @Override
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * Raw RealmList type; getUsers() returns the same list typed.
     */
    public void setUsers(RealmList users) {
        this.users = users;
    }

    @Override
    public void setSubject(String title) {
        this.subject = title;
    }

    @Override
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public void setPreview(String lastFetch) {
        this.preview = lastFetch;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public Message getLastMessage() {
        return lastMessage;
    }

    @Override
    public RealmList<User> getUsers() {
        return users;
    }

    @Override
    public Date getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String getPreview() {
        return preview;
    }

    public long getId() {
        return getThreadId();
    }

    public void setTitle(String title) {
        setSubject(title);
    }

    /**
     * Writes updatedAt, not createdAt, and does not read the date from lastMessage.
     */
    public void setLastMessageDate(Date updatedAt) {
        setUpdatedAt(updatedAt);
    }
}
