/*
 * Binds a UserProfileDialog's name, score, photo and action views into its fields and sends clicks
 * on the action and message views to onActionClicked and onMessageClicked. The two clickable views
 * are also kept here so that unbind can detach their listeners after nulling the dialog's fields.
 */
package com.peltavio.android.app.yesno.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.BezelImageView;

public class UserProfileDialog_ViewBinding<T extends UserProfileDialog> implements Unbinder {
  protected T target;

  private View actionView;

  private View messageView;

  public UserProfileDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mScore = finder.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
    target.mPhoto = finder.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", BezelImageView.class);
    // The action view is fetched once and used twice: cast to Button for the mAction field and
    // given the click listener, so both refer to the same view.
    view = finder.findRequiredView(source, R.id.action, "field 'mAction' and method 'onActionClicked'");
    target.mAction = finder.castView(view, R.id.action, "field 'mAction'", Button.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.message, "method 'onMessageClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mScore = null;
    target.mPhoto = null;
    target.mAction = null;

    // Clearing the listeners stops clicks from reaching the dialog after unbind.
    actionView.setOnClickListener(null);
    actionView = null;
    messageView.setOnClickListener(null);
    messageView = null;

    this.target = null;
  }
}
