/*
 * Connects the terms, privacy and support views of an InformationDialog's layout to
 * onTermsClicked, onPrivacyClicked and onSupportClicked. Each view is kept in a field so that
 * unbind can detach its listener; the dialog itself gets no view fields.
 */
package com.peltavio.android.app.yesno.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class InformationDialog_ViewBinding<T extends InformationDialog> implements Unbinder {
  protected T target;

  private View termsView;

  private View privacyView;

  private View supportView;

  /**
   * target is final so the anonymous listeners can call it; each listener drops rapid repeat
   * clicks before calling its handler.
   */
  public InformationDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.terms, "method 'onTermsClicked'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.privacy, "method 'onPrivacyClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.support, "method 'onSupportClicked'");
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupportClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners drops their reference to the dialog, so the views no longer call into
    // it.
    termsView.setOnClickListener(null);
    termsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    supportView.setOnClickListener(null);
    supportView = null;

    this.target = null;
  }
}
