/*
 * Binds QuestionStatsActivity's views: the base binding handles the inherited fields, then
 * mLoading is looked up by its id.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import butterknife.internal.Finder;

import com.wang.avi.AVLoadingIndicatorView;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity_ViewBinding;

public class QuestionStatsActivity_ViewBinding<T extends QuestionStatsActivity> extends BaseActivity_ViewBinding<T> {
  public QuestionStatsActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails if the view is missing or has the wrong type, and the error
    // names the field.
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", AVLoadingIndicatorView.class);
  }
}
