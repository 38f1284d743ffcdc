// Stand-in for RecyclerViewMergeAdapter's RecyclerViewSubAdapter: an adapter meant to be merged, and
// the ViewHolder its items use. ViewHolder.y() is the holder's position inside its own adapter
// (inside the merged list, less the rows before its part), a(adapter) ties it to that adapter.
package me.mvdw.recyclerviewmergeadapter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerViewSubAdapter<VH extends RecyclerViewSubAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView.Adapter subAdapter;
        RecyclerViewMergeAdapter<?> mergeAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /** Ties the holder to the adapter that made it. */
        public void a(RecyclerView.Adapter subAdapter) {
            this.subAdapter = subAdapter;
        }

        /** The position inside the holder's own adapter, or RecyclerView.NO_POSITION. */
        public int y() {
            int position = getAdapterPosition();
            if (mergeAdapter == null || position == RecyclerView.NO_POSITION) return position;
            return mergeAdapter.getSubAdapterPosition(position);
        }
    }
}
