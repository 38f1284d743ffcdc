/*
 * Feeds a country spinner. The closed spinner shows only the country name in a plain text row.
 * Each dropdown row shows the dial code, formatted through fmt_phone_format, next to the name,
 * using a view holder kept in the row's tag.
 */
package com.peltavio.android.app.yesno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.Country;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends BaseAdapter {
    /**
     * This empty list is replaced by whatever the constructor receives, including null, which
     * getCount reports as 0.
     */
    private List<Country> countries = new ArrayList<>();
    private final Context context;

    public CountryAdapter(Context context, List<Country> countries) {
        this.context = context;
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries != null ? countries.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return countries != null ? countries.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a country when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (rowView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.spinner_item, parent, false);
        }

        // The root of spinner_item must itself be a TextView, because the row is cast to one
        // below.
        final Country country = countries.get(position);
        ((TextView) rowView).setText(country.getName());

        return rowView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only rows inflated here carry a ViewHolder tag; the rows getView inflates have none.
        if (convertView == null) {
            final View view = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Country country = countries.get(position);
        holder.phonePrefix.setText(context.getString(R.string.fmt_phone_format, country.getDialCode()));
        holder.name.setText(country.getName());

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.phone_prefix)
        protected TextView phonePrefix;
        @BindView(R.id.name)
        protected TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
