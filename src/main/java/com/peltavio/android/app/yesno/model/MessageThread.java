package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;

import io.realm.MessageThreadRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

public class MessageThread extends RealmObject implements MessageThreadRealmProxyInterface {

    public enum Status {
        active, pending, rejected
    }

    @SerializedName("id")
    public long threadId;

    @SerializedName("created")
    public Date createdAt;

    public String subject;

    @SerializedName("status")
    public String status;

    @SerializedName("last_message")
    public Message lastMessage;

    @SerializedName("users")
    public RealmList<User> users;

    public Date updatedAt;
    public String preview;

    @Override
    public long a() {
        return threadId;
    }

    @Override
    public void a(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * Raw RealmList type; f() returns the same list without an element type.
     */
    public void setUsers(RealmList users) {
        this.users = users;
    }

    /**
     * a(String) writes subject, b(String) writes status and c(String) writes preview.
     */
    @Override
    public void a(String title) {
        this.subject = title;
    }

    /**
     * a(Date) sets createdAt and b(Date) sets updatedAt; b() reads createdAt back while g() reads
     * updatedAt.
     */
    @Override
    public void a(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public Date b() {
        return createdAt;
    }

    @Override
    public void b(String status) {
        this.status = status;
    }

    @Override
    public void b(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String c() {
        return subject;
    }

    @Override
    public void c(String description) {
        this.preview = description;
    }

    @Override
    public String d() {
        return status;
    }

    @Override
    public Message e() {
        return lastMessage;
    }

    @Override
    public RealmList f() {
        return users;
    }

    @Override
    public Date g() {
        return updatedAt;
    }

    @Override
    public String h() {
        return preview;
    }
}
