/*
 * Shows one trophy, or a trophy group as a grid, in a title-less dialog. showTrophy passes the
 * ITrophy directly and also stores its name in the arguments. onCreateView uses the direct
 * reference when present; otherwise it searches the app's trophy list by that name, as happens
 * when the dialog is rebuilt from its arguments alone. The name always shows, the description only
 * once the trophy is earned, and either the grid or the icon is made visible.
 */
package com.peltavio.android.app.yesno.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.TrophyAdapter;
import com.peltavio.android.app.yesno.model.trophy.ITrophy;
import com.peltavio.android.app.yesno.model.trophy.Trophy;
import com.peltavio.android.app.yesno.model.trophy.TrophyGroup;
import com.peltavio.android.app.yesno.util.UIUtils;

public class TrophyDialog extends DialogFragment {

    private ITrophy trophy;

    @BindView(R.id.grid)
    GridView mGrid;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.description)
    TextView mDescription;

    @BindView(R.id.icon)
    ImageView mIcon;

    public TrophyDialog() {
    }

    public static void showTrophy(FragmentManager fm, ITrophy trophy) {
        TrophyDialog dialog = new TrophyDialog();
        dialog.trophy = trophy;
        // Trophies sharing a name form one entry of the grid, so the name finds it again after a
        // recreation.
        Bundle args = new Bundle();
        args.putString("trophy_name", trophy.getTrophy().name);
        dialog.setArguments(args);
        dialog.show(fm, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(2130968649, container, false);
        ButterKnife.bind(this, v);

        // trophy is a plain field, lost when the fragment is recreated; the loop keeps the last
        // trophy whose name equals the stored one.
        if (trophy == null) {
            for (ITrophy item : App.get(getContext()).getAppComponent().getTrophyInterfaces()) {
                if (item.getTrophy().name.equals(getArguments().getString("trophy_name"))) trophy = item;
            }
        }
        Trophy trophyData = trophy.getTrophy();
        mName.setText(trophyData.name);
        // Without an earned date the description view keeps whatever text the layout gives it.
        if (trophyData.getEarnedAt() != null) {
            mDescription.setText(trophyData.description);
        }

        // Only the view for the branch taken is made visible here; the other keeps the visibility
        // the layout sets.
        if (trophy.isGroup()) {
            UIUtils.setVisible(mGrid, true);
            // The cast requires that isGroup is true only for TrophyGroup instances; the group's
            // trophies fill the grid through TrophyAdapter.
            mGrid.setAdapter(new TrophyAdapter(getContext(), ((TrophyGroup)trophy).trophies));
        } else {
            UIUtils.setVisible(mIcon, true);
            mIcon.setImageResource(trophy.getImageResId());
        }

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle args) {
        Dialog dialog = super.onCreateDialog(args);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

}
