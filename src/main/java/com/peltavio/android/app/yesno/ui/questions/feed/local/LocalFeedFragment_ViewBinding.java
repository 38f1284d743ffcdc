/*
 * Binds the base-class views through super, then assigns mLocationLayout from layout_no_location;
 * findRequiredView throws if the source has no such view.
 */
package com.peltavio.android.app.yesno.ui.questions.feed.local;

import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.PermissionSwipeLoadingListFragment_ViewBinding;

public class LocalFeedFragment_ViewBinding<T extends LocalFeedFragment> extends PermissionSwipeLoadingListFragment_ViewBinding<T> {
  public LocalFeedFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mLocationLayout = finder.findRequiredView(source, R.id.layout_no_location, "field 'mLocationLayout'");
  }
}
