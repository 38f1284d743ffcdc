/*
 * Shows trophy images in a grid: each cell is the inflated view_trophy_grid_item, reused when the
 * grid passes one back, with the trophy's image resource set on it.
 */
package com.peltavio.android.app.yesno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.trophy.ITrophy;

import java.util.List;

public class TrophyAdapter extends BaseAdapter {
    private List<ITrophy> trophies;
    private Context context;

    /* *************************************************************************
     *                      Public API
     * ************************************************************************/

    public TrophyAdapter(Context context, List<ITrophy> trophies) {
        this.trophies = trophies;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return trophies.size();
    }

    @Override
    public Object getItem(int position) {
        return getTrophy(position);
    }

    public ITrophy getTrophy(int position) {
        return trophies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are trophy ids, not positions.
        return trophies.get(position).getId();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (rowView == null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.view_trophy_grid_item, parent, false);
        }

        // The layout's root view must be an ImageView, because the row is cast to one below.
        final ITrophy trophy = getTrophy(position);

        ((ImageView) rowView).setImageResource(trophy.getImageResId());
        return rowView;
    }
}
