/*
 * Backs a filterable list of users with one checkbox per row and keeps the selection apart from
 * the row views. checkedStates is keyed by user id. Checkbox taps, selectAll, clearSelection and
 * setItemChecked write it, and bindItem reads it back, so recycled rows show the right state.
 * selectedCount is a running tally that allSelected compares with the item count. UsersFilter
 * switches filteredItems between a username match and the full items list, and getCheckedUserNames
 * and getCheckedIds read the selection out.
 */
package com.peltavio.android.app.yesno.ui.compose;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.BaseFilterableRecyclerAdapter;
import com.peltavio.android.app.yesno.common.UIFilter;
import com.peltavio.android.app.yesno.model.User;

import java.util.ArrayList;
import java.util.List;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewSubAdapter;

class UsersAdapter extends BaseFilterableRecyclerAdapter<User, UsersAdapter.ViewHolder> {

    public interface OnItemCheckChangeListener {
        void onItemCheckChanged(User item, boolean checked);
    }

    protected static class ViewHolder extends RecyclerViewSubAdapter.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.sub_title)
        TextView subTitle;
        @BindView(R.id.checkbox)
        CheckBox checkBox;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Also gates selection tracking: with no listener, checkbox taps leave checkedStates and
     * selectedCount untouched.
     */
    private OnItemCheckChangeListener listener;
    /**
     * Only ids stored as true count as checked; taps remove unchecked ids, while setItemChecked
     * may store false.
     */
    private LongSparseArray<Boolean> checkedStates = new LongSparseArray<>();

    private UsersFilter filter = new UsersFilter();

    private int selectedCount;

    private UsersAdapter(Context context) {
        super(context, 2130968698);
    }

    UsersAdapter(Context context, OnItemCheckChangeListener listener) {
        this(context);
        this.listener = listener;
    }

    @Override
    public void bindItem(ViewHolder holder, int position, final User item) {
        holder.title.setText(item.getFullName());
        holder.subTitle.setText(item.getUsername());
        // Reads the state by id, defaulting to false, because a recycled holder's checkbox may
        // still show the previous user's state.
        holder.checkBox.setChecked(checkedStates.get(item.getId(), false));
    }

    @Override
    public ViewHolder newViewHolder(final View view) {
        final ViewHolder holder = new ViewHolder(view);
        holder.a(this);
        // Taps go through onCheckBoxClicked with this holder, so the item is looked up at click
        // time through getItem(holder.y()) rather than fixed when the holder was made.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckBoxClicked(holder, v);
            }
        });
        return holder;
    }

    void onCheckBoxClicked(UsersAdapter.ViewHolder holder, View v) {
        if (listener != null) {
            // The CheckBox has already toggled when onClick runs, so isChecked is the new state:
            // checking adds 1 and unchecking subtracts 1.
            selectedCount += holder.checkBox.isChecked() ? 1 : -1;
            if (holder.checkBox.isChecked()) {
                checkedStates.put(getItem(holder.y()).getId(), holder.checkBox.isChecked());
            } else {
                checkedStates.remove(getItem(holder.y()).getId());
            }
            listener.onItemCheckChanged(getItem(holder.y()), holder.checkBox.isChecked());
        }
    }

    /**
     * Rebuilds checkedStates from getItems() so earlier entries are dropped, and takes
     * selectedCount from getItemCount(), e.g. 5 rows give 5.
     */
    void selectAll() {
        checkedStates.clear();
        for (User user : this.getItems()) {
            checkedStates.put(user.getId(), true);
        }
        selectedCount = getItemCount();
        notifyDataSetChanged();
    }

    void clearSelection() {
        checkedStates.clear();
        selectedCount = 0;
        notifyDataSetChanged();
    }

    /**
     * With items null this compares 0, so it is true only while selectedCount is 0, e.g. an empty
     * adapter with nothing selected.
     */
    boolean allSelected() {
        return (items != null ? items.size() : 0) == selectedCount;
    }

    /**
     * Stores the state even when it is false, unlike a tap, and redraws every row so the matching
     * checkbox updates.
     */
    void setItemChecked(long id, boolean checked) {
        checkedStates.put(id, checked);
        selectedCount += checked ? 1 : -1;
        notifyDataSetChanged();
    }

    LongSparseArray<String> getCheckedUserNames() {
        LongSparseArray<String> result = new LongSparseArray<>();
        for (User user : getItems()) {
            if (checkedStates.get(user.getId(), false)) {
                result.put(user.getId(), user.getUsername());
            }
        }
        return result;
    }

    /**
     * Reads every entry of checkedStates without checking it against the current items and returns
     * the true ones as decimal strings, e.g. key 42 becomes "42".
     */
    List<String> getCheckedIds() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < checkedStates.size(); i++) {
            long key = checkedStates.keyAt(i);
            if (checkedStates.get(key)) {
                result.add(String.valueOf(key));
            }
        }
        return result;
    }


    public UIFilter getFilter() {
        return filter;
    }

    private class UsersFilter extends UIFilter {

        @Override
        public void applyFilter(String query) {
            List<User> filteredData = new ArrayList<>();

            // Lowercasing both sides makes the match case-insensitive: the query "Ann" matches the
            // username "joANNa".
            query = query.toLowerCase();
            for (User user : UsersAdapter.this.getItems()) {
                if (user.getUsername().toLowerCase().contains(query)) {
                    filteredData.add(user);
                }
            }
            // The results go to filteredItems and items is left unchanged, so clearFilter can restore the
            // full list.
            UsersAdapter.this.filteredItems = filteredData;

            UsersAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void clearFilter() {
            UsersAdapter.this.filteredItems = UsersAdapter.this.items;
            UsersAdapter.this.notifyDataSetChanged();
        }
    }

}
