/*
 * Binds a LocalFeedFragment by creating a LocalFeedFragment_ViewBinding, which is also the
 * Unbinder returned to the caller.
 */
package com.peltavio.android.app.yesno.ui.questions.feed.local;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalFeedFragment_ViewBinder implements ViewBinder<LocalFeedFragment> {
  @Override
  public Unbinder bind(final Finder finder, final LocalFeedFragment target, Object source) {
    return new LocalFeedFragment_ViewBinding<>(target, finder, source);
  }

}
