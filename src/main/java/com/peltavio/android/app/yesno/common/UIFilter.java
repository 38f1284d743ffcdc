package com.peltavio.android.app.yesno.common;

/**
 * A search filter over an adapter's items. Implementations keep the full list and show only the
 * matches until clearFilter restores it.
 */
public abstract class UIFilter {

    public abstract void applyFilter(String query);

    public abstract void clearFilter();
}
