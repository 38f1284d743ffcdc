/*
 * A Realm-persisted category whose categoryId is both the primary key and the only basis of equals
 * and hashCode. Gson fills categoryId from category_id. The four-argument constructor also
 * supplies two icon resource ids, and the public localized flag chooses between them.
 */
package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;

import io.realm.CategoryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Category extends RealmObject implements CategoryRealmProxyInterface {

    @PrimaryKey
    @SerializedName("category_id")
    public int categoryId;
    public String category;
    
    /**
     * Set only through the four-argument constructor; getIconResId chooses between these two.
     */
    private int localizedId;
    private int fallbackId;
    
    /**
     * Starts false, so an icon lookup returns fallbackId until a caller sets it.
     */
    public boolean localized = false;

    public Category() {
        
    }

    public Category(int id, String category, int localizedId, int fallbackId) {
        this.setCategoryId(id);
        this.category = category;
        this.localizedId = localizedId;
        this.fallbackId = fallbackId;
    }

    public int getIconResId() {
        return localized ? localizedId : fallbackId;
    }

    @Override
    public String toString() {
        return "Category{" +
                "id=" + getCategoryId() +
                ", category='" + category + '\'' +
                '}';
    }

    /**
     * Compares ids only, so two categories with different names but the same id are equal.
     * hashCode returns that same id, which keeps the two methods consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Category category = (Category) o;

        return getCategoryId() == category.getCategoryId();

    }

    @Override
    public int hashCode() {
        return getCategoryId();
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return getCategoryId();
    }
}
