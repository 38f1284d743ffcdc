package io.realm;

/**
 * Accessors for a category. categoryId has a getter only here.
 */
public interface CategoryRealmProxyInterface {
    public int getCategoryId();
}
