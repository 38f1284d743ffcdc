/*
 * Fills TrendingFragment's four view fields from the bound root and clears them again on unbind.
 * Each lookup must find a view of the stated type or the bind fails. The quoted field names are
 * used only in that failure's message.
 */
package com.peltavio.android.app.yesno.ui.explore;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.wang.avi.AVLoadingIndicatorView;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.FlowLayout;

public class TrendingFragment_ViewBinding<T extends TrendingFragment> implements Unbinder {
  protected T target;

  public TrendingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mGrid = finder.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", GridView.class);
    target.mHashTagsContainer = finder.findRequiredViewAsType(source, R.id.hashTagContainer, "field 'mHashTagsContainer'", FlowLayout.class);
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", AVLoadingIndicatorView.class);
    target.mNoHashTags = finder.findRequiredViewAsType(source, R.id.emptyHashTagsView, "field 'mNoHashTags'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGrid = null;
    target.mHashTagsContainer = null;
    target.mLoading = null;
    target.mNoHashTags = null;

    this.target = null;
  }
}
