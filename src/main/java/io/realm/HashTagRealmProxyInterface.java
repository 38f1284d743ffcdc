/*
 * Declares a long id getter plus a getter and setter for tag text.
 */
package io.realm;

public interface HashTagRealmProxyInterface {
    long getTagId();
    void setTag(String text);
    String getTag();
}
