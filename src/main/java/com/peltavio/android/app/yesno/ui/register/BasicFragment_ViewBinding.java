/*
 * Looks up the fragment's five widgets in the given source and assigns them to its fields. It
 * wires the Next button's clicks to onNextClicked through a debouncing listener. The Next button
 * is kept privately because it is the only view given a listener here. unbind clears the fields,
 * detaches that listener and nulls target, so a second unbind throws.
 */
package com.peltavio.android.app.yesno.ui.register;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;

public class BasicFragment_ViewBinding<T extends BasicFragment>
    implements Unbinder {
  protected T target;

  private View nextButtonView;

  public BasicFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast, and is used for fields that need no
    // listener.
    target.mUsername = finder.findRequiredViewAsType(source, 2131820697, "field 'mUsername'", MaterialEditText.class);
    target.mFirstName = finder.findRequiredViewAsType(source, 2131820698, "field 'mFirstName'", MaterialEditText.class);
    target.mLastName = finder.findRequiredViewAsType(source, 2131820699, "field 'mLastName'", MaterialEditText.class);
    view = finder.findRequiredView(source, 2131820801, "field 'mNextButton' and method 'onNextClicked'");
    target.mNextButton = finder.castView(view, 2131820801, "field 'mNextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked();
      }
    });
    target.mUsernameProgress = finder.findRequiredViewAsType(source, 2131820696, "field 'mUsernameProgress'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUsername = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mNextButton = null;
    target.mUsernameProgress = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    this.target = null;
  }
}
