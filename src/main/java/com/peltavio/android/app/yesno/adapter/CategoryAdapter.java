/*
 * Shows categories in a grid and turns icon taps into select and deselect events for an
 * OnSelectChangeListener. Each category's localized flag doubles as its selected state.
 * selectedCount, seeded in the constructor from those flags, tracks how many are selected. When
 * persistSelection is on, a new pick is refused once that count reaches maxSelection.
 */
package com.peltavio.android.app.yesno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.Category;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    /**
     * The list is kept as passed in, so onCategoryClick's writes to each Category's localized flag
     * are visible to whoever holds the same objects.
     */
    private List<Category> categories;
    private OnSelectChangeListener listener;
    private Context context;

    /**
     * Starts at the number of categories that arrive already marked localized.
     */
    private int selectedCount = 0;
    private int maxSelection = 3;

    private boolean persistSelection = false;


    public CategoryAdapter(Context context, List<Category> categories, OnSelectChangeListener listener) {
        this.categories = categories;
        this.context = context;
        this.listener = listener;
        for (Category category : categories) {
            if (category.localized) selectedCount++;
        }
    }

    /* *************************************************************************
     *                      Public API
     * ************************************************************************/

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    public Category getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the category id rather than from the position.
        return categories.get(position).getId();
    }

    public void setPersistSelection(boolean persistSelection) {
        this.persistSelection = persistSelection;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Category c = getCategory(position);

        final ViewHolder holder;
        // The holder is stored in the row's tag, so a recycled row reuses its bound views instead
        // of binding them again.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.view_category_grid_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.image.setImageResource(c.getIconResId());
        holder.text.setText(c.category);

        // The listener is reattached on every call because a recycled row may now show a different
        // category.
        holder.image.setOnClickListener(v -> onCategoryClick(c, holder, v));

        return convertView;
    }

    /**
     * The localized flag serves as the selected state. Clicking a selected category deselects it.
     * With persistSelection, an unselected one is selected only while fewer than 3 are selected;
     * otherwise nothing is reported.
     */
    void onCategoryClick(Category category, ViewHolder holder, View v) {

        boolean selected = false;

        // Trace with persistSelection on and two selected: tapping an unselected one passes 2 < 3,
        // reports true and makes the count 3; a further unselected tap fails 3 < 3, reports
        // nothing and leaves selected false.
        if (category.localized) {
            // deselect
            listener.onSelectChanged(false, category.getId());
            // Keeps the count from going negative.
            if (selectedCount > 0) {
                selectedCount--;
            }
        } else if (!persistSelection || selectedCount < maxSelection) {
            // select
            listener.onSelectChanged(true, category.getId());
            // The count rises even without persistSelection, where it is never checked against
            // maxSelection.
            selectedCount++;
            selected = true;
        }

        // Without persistSelection, the flag and icon stay as they were, so every tap reports a
        // select, and only the listener tracks the choice.
        if (persistSelection) {
            category.localized = selected;
            // The icon is set again from getIconResId right after the flag changes, without
            // redrawing the whole grid.
            holder.image.setImageResource(category.getIconResId());
        }
    }

    @SuppressWarnings("WeakerAccess")
    static class ViewHolder {

        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.text)
        public TextView text;

        public ViewHolder(View view) {
            // Fills image and text from the view by their @BindView ids.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSelectChangeListener {

        void onSelectChanged(boolean selected, int categoryId);
    }
}
