package io.realm;

/**
 * Accessors shared by proxies. Id is read-only, with no setter.
 */
public interface HashTagRealmProxyInterface {
    long getId();
    void setText(String value);
    String getText();
}
