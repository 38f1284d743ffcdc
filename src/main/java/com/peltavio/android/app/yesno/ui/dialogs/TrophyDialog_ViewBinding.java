package com.peltavio.android.app.yesno.ui.dialogs;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

/**
 * Assigns the four views that onCreateView fills, each checked against its expected widget type.
 */
public class TrophyDialog_ViewBinding<T extends TrophyDialog> implements Unbinder {
  protected T target;

  public TrophyDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mGrid = finder.b(source, R.id.grid, "field 'mGrid'", GridView.class);
    target.mName = finder.b(source, R.id.name, "field 'mName'", TextView.class);
    target.mDescription = finder.b(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mIcon = finder.b(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

}
