/*
 * Provides a RecyclerView adapter base that inflates one layout per view holder, routes item
 * clicks and long clicks to listeners, and leaves holder creation and binding to newViewHolder and
 * bindItem. onCreateViewHolder attaches the listeners once per holder, and onBindViewHolder passes
 * bindItem the result of getItem. Subclasses that override getItem or getLayoutResId therefore
 * change what is shown and what is inflated.
 */
package com.peltavio.android.app.yesno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected List<T> items;
    private final Context context;
    private OnItemClickListener itemClickListener;
    private OnLongItemClickListener longClickListener;
    /**
     * -1 means no layout was given; getLayoutResId then throws unless a subclass overrides it,
     * which the single-argument constructor requires.
     */
    private int layoutResId = -1;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected int getPosition(VH viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    protected int getLayoutResId(int viewType) {
        if (layoutResId == -1) {
            throw new IllegalStateException("View cant be inflated. Layout probably wasn't set using constructor");
        }
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view itself.
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false);

        final VH holder = createViewHolder(view, viewType);

        // The position is looked up at click time through getAdapterPosition, so a holder rebound
        // to another row reports its current position.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, v));

        holder.itemView.setOnLongClickListener(v -> dispatchItemLongClick(holder, v));

        return holder;
    }

    protected VH createViewHolder(View view, int viewType) {
        return newViewHolder(view);
    }

    void dispatchItemClick(RecyclerView.ViewHolder holder, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, getPosition((VH) holder));
        }
    }

    boolean dispatchItemLongClick(RecyclerView.ViewHolder holder, View v) {
        // Returns false when no listener is set, so the long press is not consumed.
        return longClickListener != null && longClickListener.onItemLongClick(v, getPosition((VH) holder));
    }

    public T getItem(int position) {
        // Returns null for a missing list or for an index at or past the end, e.g. position 3 of a
        // 3-item list.
        return items != null && position < items.size() ? items.get(position) : null;
    }

    public List<T> getItems() {
        // Creates the list on demand so callers can add to it directly before any setItems call.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<T> items) {
        // A null list is ignored: the current items stay and no refresh happens.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnLongItemClickListener listener) {
        this.longClickListener = listener;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, position, getItem(position));
    }

    public abstract VH newViewHolder(View itemView);

    public abstract void bindItem(VH holder, int position, T item);


    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public interface OnLongItemClickListener {

        boolean onItemLongClick(View view, int position);
    }
}
