/*
 * Holds the views of a header row. create inflates one of two layouts, binds the image, title,
 * subtitle and checkbox fields with ButterKnife, and then fills in the icon and the title. The
 * checked-change listener is kept in a field so setChecked can detach it for a silent update and
 * attach it again afterwards.
 */
package com.peltavio.android.app.yesno.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.R;

public class SendHeader {
    public View rootView;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    public TextView subTitle;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    /**
     * Private, so instances only come from create, which binds and sets the fields.
     */
    private SendHeader() {
    }


    public static SendHeader create(Context context, ViewGroup parent, int icon, int title, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        SendHeader holder = new SendHeader();
        // The checked flag only picks which layout to inflate and doesn't tick the checkbox; the
        // view isn't attached to parent, so the caller adds rootView itself.
        View headerView = LayoutInflater.from(context).inflate(checked ? R.layout.view_send_header_checked : R.layout.view_send_header, parent, false);

        ButterKnife.bind(holder, headerView);
        holder.checkedListener = listener;
        holder.rootView = headerView;
        holder.image.setImageResource(icon);
        holder.title.setText(title);
        holder.checkBox.setOnCheckedChangeListener(listener);
        return holder;
    }

    public static SendHeader create(Context context, ViewGroup parent, int icon, int title, CompoundButton.OnCheckedChangeListener listener) {
        return create(context, parent, icon, title, false, listener);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean notifyListener) {
        // With notifyListener false the listener is removed around setChecked, so a change made in
        // code doesn't reach it.
        if (!notifyListener) {
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener(checkedListener);
        } else {
            checkBox.setChecked(checked);
        }
    }
}
