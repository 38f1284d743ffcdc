package io.realm;

/**
 * Accessors for a message attachment. timestamp has a getter but no setter, so it cannot be
 * changed through this interface.
 */
public interface MessageAttachmentRealmProxyInterface {
    public void setMimeType(String s);
    public void setUploaded(boolean value);
    public void setSize(long value);
    public void setFileName(String s);
    public long getSize();
    public void setUrl(String s);
    public long getTimestamp();
    public void setThumbnailUrl(String s);
    public void setPath(String s);
    public boolean isUploaded();
    public String getMimeType();
    public String getFileName();
    public String getUrl();
    public String getPath();
    public String getThumbnailUrl();
}
