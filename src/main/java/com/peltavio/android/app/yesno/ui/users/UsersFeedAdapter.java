/*
 * Adapts a list of User rows for a RecyclerView, passing the row_item_user layout to the base
 * class. Its newViewHolder and bindItem overrides delegate to buildViewHolder and bindUser. Each
 * row shows the full name, the subtitle and, while checkable, a follow checkbox. A click on the
 * checkbox is reported with the row's item to the OnItemCheckChangeListener. UsersFilter swaps
 * filteredItems for a subtitle match, and setCheckable shows or hides every checkbox with one
 * redraw.
 */
package com.peltavio.android.app.yesno.ui.users;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.BaseFilterableRecyclerAdapter;
import com.peltavio.android.app.yesno.common.UIFilter;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewSubAdapter;

public class UsersFeedAdapter extends BaseFilterableRecyclerAdapter<User, RecyclerView.ViewHolder> {



    public UsersFeedAdapter(Context context) {
        super(context, R.layout.row_item_user);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return buildViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, User item) {
        // Holders come from newViewHolder, which builds this class's ViewHolder, so the cast holds
        // for them.
        bindUser((ViewHolder)holder, position, item);
    }

    @Override
    protected int getPosition(RecyclerView.ViewHolder holder) {
        // The cast selects the getPosition(ViewHolder) overload below; without it this call would
        // recurse into itself.
        return getPosition((ViewHolder)holder);
    }




    static class ViewHolder extends RecyclerViewSubAdapter.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subTitle)
        TextView subTitle;
        @BindView(R.id.checkbox)
        AppCompatCheckBox checkBox;

        ViewHolder(View view) {
            super(view);
            // Fills title, subTitle and checkBox, which stay null until this call.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * The search filter matches on the subtitle only, ignoring case. Matches go to filteredItems, and
     * clearFilter points filteredItems back at items.
     */
    private UsersFilter filter = new UsersFilter();
    private class UsersFilter extends UIFilter {

        @Override
        public void applyFilter(String keyword) {
            List<User> filteredUsers = new ArrayList<>();
            // Both sides are lowercased before contains, so the keyword "ann" matches the subtitle
            // "Joanna". A null keyword or a null subtitle throws here.
            String keywordLowerCase = keyword.toLowerCase();

            for (User user : getItems()) {
                if (user.getSubTitle().toLowerCase().contains(keywordLowerCase)) {
                    filteredUsers.add(user);
                }
            }
            // Swaps in a new list instead of editing the old one, then redraws every row.
            filteredItems = filteredUsers;
            UsersFeedAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void clearFilter() {
            filteredItems = items;
            UsersFeedAdapter.this.notifyDataSetChanged();
        }
    }

    public UIFilter getFilter() {
        return filter;
    }

    /**
     * May be null, in which case checkbox clicks are ignored.
     */
    private OnItemCheckChangeListener itemCheckListener;
    public interface OnItemCheckChangeListener {
        void onItemCheckChanged(User item, boolean checked);
    }

    /** Checkable states **/
    private boolean checkable = true;

    /**
     * The listener can also be replaced later through setItemCheckListener.
     */
    public UsersFeedAdapter(Context context, OnItemCheckChangeListener listener){
        this(context);
        this.itemCheckListener = listener;
    }

    public void bindUser(ViewHolder holder, int position, User user) {

        holder.title.setText(user.getFullName());
        holder.subTitle.setText(user.getSubTitle());
        // Rows are recycled, so visibility is set on every bind. The checked state is updated only
        // while checkable, so a hidden box keeps the last state it was given.
        UIUtils.setVisible(holder.checkBox, checkable);
        if (checkable)
            holder.checkBox.setChecked(user.isFollowing());
    }

    protected int getPosition(ViewHolder holder){
        return holder.y();
    }

    public ViewHolder buildViewHolder(View view){
        final ViewHolder holder;
        holder = new ViewHolder(view);
        holder.a(this);
        // The listener is attached once per holder and captures the holder, not an item, so
        // onCheckBoxClicked looks up the item when the click happens.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckBoxClicked(holder, v);
            }
        });
        return holder;
    }
    /**
     * This runs only on clicks, so setChecked in bindUser never triggers it. isChecked already
     * holds the state after the click toggled it.
     */
    void onCheckBoxClicked(ViewHolder holder, View checkBox) {
        if (itemCheckListener != null) {
            itemCheckListener.onItemCheckChanged(
                    getItem(holder.y()),
                    holder.checkBox.isChecked()
            );
        }
    }

    public void setCheckable(boolean checkable) {
        // Redraws only on a real change: calling setCheckable(false) twice redraws once.
        boolean changed = checkable != this.checkable;
        this.checkable = checkable;
        if (changed)
            notifyDataSetChanged();
    }

    public void setItemCheckListener(OnItemCheckChangeListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }
}
