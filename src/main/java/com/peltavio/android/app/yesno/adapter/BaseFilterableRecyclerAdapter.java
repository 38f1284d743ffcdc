/*
 * Shows a filtered view of the base adapter's data: items keeps the full list, while getItem and
 * getItemCount, and so binding, read filteredItems.
 */
package com.peltavio.android.app.yesno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseFilterableRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {

    protected List<T> filteredItems;

    public BaseFilterableRecyclerAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void setItems(List<T> items) {
        // Both fields share one list, so new data starts unfiltered; unlike the base method, a
        // null list is accepted and gives a count of 0.
        this.items = items;
        this.filteredItems = items;
        notifyDataSetChanged();
    }

    @Override
    public T getItem(int position) {
        if (filteredItems != null) {
            return filteredItems.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return filteredItems != null ? filteredItems.size() : 0;
    }
}
