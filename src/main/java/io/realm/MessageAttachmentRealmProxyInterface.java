package io.realm;

/**
 * Accessors for a message attachment. id has a getter but no setter, so it cannot be
 * changed through this interface.
 */
public interface MessageAttachmentRealmProxyInterface {
    public long getId();
    public long getMessageId();
    public void setMessageId(long messageId);
    public boolean isResolved();
    public void setResolved(boolean resolved);
    public String getUrl();
    public void setUrl(String url);
    public String getTitle();
    public void setTitle(String title);
    public String getDescription();
    public void setDescription(String description);
    public String getImageUrl();
    public void setImageUrl(String imageUrl);
    public String getAuxUrl();
    public void setAuxUrl(String auxUrl);
}
