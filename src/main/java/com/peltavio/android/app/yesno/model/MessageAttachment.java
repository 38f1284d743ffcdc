package com.peltavio.android.app.yesno.model;

import android.text.TextUtils;

import io.realm.MessageAttachmentRealmProxyInterface;
import io.realm.RealmObject;

public class MessageAttachment extends RealmObject implements MessageAttachmentRealmProxyInterface {

    public long id;

    public long messageId;

    public boolean resolved;

    public String url;
    public String title;
    public String description;
    public String imageUrl;

    public String auxUrl;


    /**
     * True when a title exists plus a description or an image; TextUtils.isEmpty treats null and
     * "" alike.
     */
    public boolean hasTitleAndContent() {
        return !TextUtils.isEmpty(g()) &&
                (!TextUtils.isEmpty(h()) || !TextUtils.isEmpty(i()));
    }

    /**
     * True only with an image and neither title nor description, so it never holds together with
     * hasTitleAndContent, which needs a title.
     */
    public boolean isImageOnly() {
        return TextUtils.isEmpty(g()) &&
                TextUtils.isEmpty(h()) &&
                !TextUtils.isEmpty(i());
    }

    @Override
    public String toString() {
        // auxUrl is left out of this output.
        return "MessageAttachment{" +
                "id=" + c() +
                ", messageId=" + d() +
                ", isResolved=" + e() +
                ", url='" + f() + '\'' +
                ", title='" + g() + '\'' +
                ", description='" + h() + '\'' +
                ", imageUrl='" + i() + '\'' +
                '}';
    }

    @Override
    public long c() {
        return id;
    }


    public void setId(long id) {
        this.id = id;
    }


    @Override
    public long d() {
        return messageId;
    }

    /**
     * Setters here differ only by argument type: a(boolean) sets resolved, a(String) url, b(long)
     * messageId, b(String) title.
     */
    @Override
    public void b(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public boolean e() {
        return resolved;
    }

    @Override
    public void a(boolean resolved) {
        this.resolved = resolved;
    }

    @Override
    public String f() {
        return url;
    }

    @Override
    public void a(String url) {
        this.url = url;
    }

    @Override
    public String g() {
        return title;
    }

    @Override
    public void b(String title) {
        this.title = title;
    }

    @Override
    public String h() {
        return description;
    }

    @Override
    public void c(String description) {
        this.description = description;
    }

    @Override
    public String i() {
        return imageUrl;
    }

    @Override
    public void d(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String j() {
        return auxUrl;
    }

    @Override
    public void e(String auxUrl) {
        this.auxUrl = auxUrl;
    }
}
