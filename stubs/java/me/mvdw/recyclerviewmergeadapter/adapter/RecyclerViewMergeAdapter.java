// Stand-in for RecyclerViewMergeAdapter: shows its parts one after the other, each part an adapter
// (its rows) or a single view. The item count is the sum of the parts; each part's view types get
// their own merged types, and creating, binding and change notices go to and come from the part that
// owns the position, with positions shifted by the rows before that part.
package me.mvdw.recyclerviewmergeadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Merged view types are handed out lazily: getItemViewType numbers each new pair of part index and
 * the part's own type in the order it first meets them, so onCreateViewHolder can only resolve a
 * type that getItemViewType has already returned. Part adapters are observed only while at least
 * one RecyclerView is attached: the first attach registers observers, addAdapter registers at once
 * if already attached, and the last detach unregisters and clears them all. Range notices are
 * shifted by offsetOf, while onChanged and moves turn into a full notifyDataSetChanged. A view
 * part has one row of own type 0; it is taken off any former parent before wrapping, and binding
 * it does nothing.
 */
public class RecyclerViewMergeAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** One part: an adapter, or a single view. */
    private static final class Part {
        final RecyclerView.Adapter adapter;
        final View view;

        Part(RecyclerView.Adapter adapter, View view) {
            this.adapter = adapter;
            this.view = view;
        }

        int count() {
            return adapter != null ? adapter.getItemCount() : 1;
        }
    }

    private final List<Part> parts = new ArrayList<>();
    /** Merged view type → {part index, the part's own view type}. */
    private final List<int[]> viewTypes = new ArrayList<>();
    private final Map<RecyclerView.Adapter, RecyclerView.AdapterDataObserver> observers = new HashMap<>();
    private int attachedRecyclerViews;

    public RecyclerViewMergeAdapter() {
    }

    public RecyclerViewMergeAdapter(Context context) {
    }

    public void addAdapter(T adapter) {
        parts.add(new Part(adapter, null));
        if (attachedRecyclerViews > 0) observe(adapter);
        notifyDataSetChanged();
    }

    public void addView(View view) {
        parts.add(new Part(null, view));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Part part : parts) count += part.count();
        return count;
    }

    /** The index of the part holding the merged position; offset[0] gets the rows before it. */
    private int partAt(int position, int[] offset) {
        int start = 0;
        for (int i = 0; i < parts.size(); i++) {
            int count = parts.get(i).count();
            if (position < start + count) {
                offset[0] = start;
                return i;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Position " + position + ", item count " + start);
    }

    private int offsetOf(RecyclerView.Adapter adapter) {
        int start = 0;
        for (Part part : parts) {
            if (part.adapter == adapter) return start;
            start += part.count();
        }
        return -1;
    }

    /** The position inside the part that holds the merged position. */
    int getSubAdapterPosition(int position) {
        int[] offset = new int[1];
        partAt(position, offset);
        return position - offset[0];
    }

    @Override
    public int getItemViewType(int position) {
        int[] offset = new int[1];
        int index = partAt(position, offset);
        Part part = parts.get(index);
        int ownType = part.adapter != null ? part.adapter.getItemViewType(position - offset[0]) : 0;
        for (int type = 0; type < viewTypes.size(); type++) {
            int[] entry = viewTypes.get(type);
            if (entry[0] == index && entry[1] == ownType) return type;
        }
        viewTypes.add(new int[]{index, ownType});
        return viewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] entry = viewTypes.get(viewType);
        Part part = parts.get(entry[0]);
        if (part.view != null) {
            if (part.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) part.view.getParent()).removeView(part.view);
            }
            return new RecyclerView.ViewHolder(part.view) { };
        }
        RecyclerView.ViewHolder holder = part.adapter.onCreateViewHolder(parent, entry[1]);
        if (holder instanceof RecyclerViewSubAdapter.ViewHolder) {
            RecyclerViewSubAdapter.ViewHolder subHolder = (RecyclerViewSubAdapter.ViewHolder) holder;
            subHolder.mergeAdapter = this;
            if (subHolder.subAdapter == null) subHolder.subAdapter = part.adapter;
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] offset = new int[1];
        Part part = parts.get(partAt(position, offset));
        if (part.adapter != null) part.adapter.onBindViewHolder(holder, position - offset[0]);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        attachedRecyclerViews++;
        if (attachedRecyclerViews == 1) {
            for (Part part : parts) {
                if (part.adapter != null) observe(part.adapter);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        attachedRecyclerViews--;
        if (attachedRecyclerViews == 0) {
            for (Map.Entry<RecyclerView.Adapter, RecyclerView.AdapterDataObserver> e : observers.entrySet()) {
                e.getKey().unregisterAdapterDataObserver(e.getValue());
            }
            observers.clear();
        }
    }

    /** Passes the part's change notices on, shifted by the rows before it. */
    @SuppressWarnings("unchecked")
    private void observe(final RecyclerView.Adapter adapter) {
        if (observers.containsKey(adapter)) return;
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                int offset = offsetOf(adapter);
                if (offset < 0) return;
                notifyItemRangeChanged(offset + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                int offset = offsetOf(adapter);
                if (offset < 0) return;
                notifyItemRangeChanged(offset + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                int offset = offsetOf(adapter);
                if (offset < 0) return;
                notifyItemRangeInserted(offset + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                int offset = offsetOf(adapter);
                if (offset < 0) return;
                notifyItemRangeRemoved(offset + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };
        observers.put(adapter, observer);
        adapter.registerAdapterDataObserver(observer);
    }
}
