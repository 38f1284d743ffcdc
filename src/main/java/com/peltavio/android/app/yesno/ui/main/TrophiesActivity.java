/*
 * Shows every trophy that the app component lists in a grid and opens a dialog for the one that is
 * tapped. onCreate builds a TrophyAdapter over the trophy list and attaches it to the grid. A tap
 * logs an analytics event, then looks the trophy up in that same adapter by its position. So the
 * adapter field must be set before any click arrives.
 */
package com.peltavio.android.app.yesno.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.TrophyAdapter;
import com.peltavio.android.app.yesno.model.trophy.ITrophy;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;
import com.peltavio.android.app.yesno.ui.dialogs.TrophyDialog;
import com.peltavio.android.app.yesno.util.MixPanelUtils;

import java.util.List;

public class TrophiesActivity extends BaseActivity {

    private TrophyAdapter trophyAdapter;

    /**
     * Starts the screen from any Context with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TrophiesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView gridView = (GridView) findViewById(R.id.grid);
        List<ITrophy> trophyList = App.get(this).getAppComponent().getTrophyInterfaces();
        trophyAdapter = new TrophyAdapter(this, trophyList);
        // When the layout has no grid, the adapter is still built, but nothing is shown and no
        // taps can arrive.
        if(gridView != null) {
            gridView.setAdapter(trophyAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onTrophyClicked(parent,view,position,id);
                }
            });
        }
    }

    /**
     * Only position is used; parent, view and id are passed in but ignored.
     */
    void onTrophyClicked (AdapterView<?> parent, View view, int position, long id) {
        MixPanelUtils.trackEvent("click_trophy_item");
        TrophyDialog.showTrophy(getSupportFragmentManager(), trophyAdapter.getTrophy(position) );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trophies;
    }
}
