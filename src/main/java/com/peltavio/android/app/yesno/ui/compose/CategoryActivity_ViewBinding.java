/*
 * Binds CategoryActivity's grid: the superclass binds the BaseActivity views first, then the view
 * with R.id.category_grid is looked up and cast to GridView. findRequiredViewAsType fails with the
 * field description when the view is absent.
 */
package com.peltavio.android.app.yesno.ui.compose;

import android.widget.GridView;

import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity_ViewBinding;

public class CategoryActivity_ViewBinding<T extends CategoryActivity> extends BaseActivity_ViewBinding<T> {
  public CategoryActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mGridView = finder.findRequiredViewAsType(source, R.id.category_grid, "field 'mGridView'", GridView.class);
  }
}
