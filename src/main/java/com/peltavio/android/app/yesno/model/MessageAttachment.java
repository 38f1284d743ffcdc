/*
 * Link preview data for a message, stored in Realm under its own id and tied to a message by
 * messageId. The title, description and imageUrl fields decide how it can be shown.
 * hasTitleAndContent and isImageOnly classify the attachment by which of these strings are
 * non-empty, using TextUtils so that null and empty count alike. auxUrl is exposed under three
 * names, getAuxUrl, getSourceUrl and getPreviewUrl, which all read the same field.
 */
package com.peltavio.android.app.yesno.model;

import android.text.TextUtils;

import io.realm.MessageAttachmentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageAttachment extends RealmObject implements MessageAttachmentRealmProxyInterface {

    @PrimaryKey
    public long id;

    public long messageId;

    /**
     * Message.createWithAttachment sets this to true when the URL itself is the image.
     */
    public boolean resolved;

    public String url;
    public String title;
    public String description;
    public String imageUrl;

    public String auxUrl;


    /**
     * True when the title is non-empty and at least one of description or imageUrl is non-empty.
     * For example, title A with an empty description and imageUrl x gives true, while a title
     * alone gives false.
     */
    public boolean hasTitleAndContent() {
        return !TextUtils.isEmpty(getTitle()) &&
                (!TextUtils.isEmpty(getDescription()) || !TextUtils.isEmpty(getImageUrl()));
    }

    /**
     * No attachment can satisfy both this and hasTitleAndContent, because one requires a title and
     * the other requires none.
     */
    public boolean isImageOnly() {
        return TextUtils.isEmpty(getTitle()) &&
                TextUtils.isEmpty(getDescription()) &&
                !TextUtils.isEmpty(getImageUrl());
    }

    /**
     * auxUrl is left out of the printed text.
     */
    @Override
    public String toString() {
        return "MessageAttachment{" +
                "id=" + getId() +
                ", messageId=" + getMessageId() +
                ", isResolved=" + isResolved() +
                ", url='" + getUrl() + '\'' +
                ", title='" + getTitle() + '\'' +
                ", description='" + getDescription() + '\'' +
                ", imageUrl='" + getImageUrl() + '\'' +
                '}';
    }

    @Override
    public long getId() {
        return id;
    }


    public void setId(long id) {
        this.id = id;
    }


    @Override
    public long getMessageId() {
        return messageId;
    }

    @Override
    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public boolean isResolved() {
        return resolved;
    }

    @Override
    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getAuxUrl() {
        return auxUrl;
    }

    @Override
    public void setAuxUrl(String auxUrl) {
        this.auxUrl = auxUrl;
    }

    /**
     * isPreview and isImage simply forward to the two classifiers above.
     */
    public boolean isPreview() {
        return hasTitleAndContent();
    }

    public boolean isImage() {
        return isImageOnly();
    }

    public String getSourceUrl() {
        return getAuxUrl();
    }

    public String getPreviewUrl() {
        return getAuxUrl();
    }

    public void setPreviewUrl(String auxUrl) {
        setAuxUrl(auxUrl);
    }
}
