/*
 * Wires the three sheet menu views to the dialog's click handlers and keeps those views so unbind
 * can detach the listeners. Each handler runs through a debouncing listener, and unbind may be
 * called only once.
 */
package com.peltavio.android.app.yesno.ui.sheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class ProfileBottomSheetDialog_ViewBinding<T extends ProfileBottomSheetDialog> implements Unbinder {
  protected T target;

  private View editProfileView;

  private View logoutView;

  private View deleteAccountView;

  /**
   * Each findRequiredView throws if its id is missing from the source, and the quoted method name
   * appears in that error.
   */
  public ProfileBottomSheetDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.menu_edit_profile, "method 'onEditProfileClicked'");
    editProfileView = view;
    // Debouncing ignores further clicks until the current one has been handled, so a quick double
    // tap does not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditProfileClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_logout, "method 'onLogoutClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_delete_account, "method 'onDeleteAccountClicked'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteAccountClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners drops their references to the dialog.
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;

    this.target = null;
  }
}
