/*
 * Finds the fragment's views in the given source, stores the three widget fields on it, and
 * attaches listeners that forward check changes and clicks to its handler methods. Each view that
 * gets a listener is also kept in a private field so unbind can detach it. An instance is
 * single-use: unbind clears the fields and listeners and nulls target, so a second unbind throws.
 */
package com.peltavio.android.app.yesno.ui.register;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class AdditionalFragment_ViewBinding<T extends AdditionalFragment>
    implements Unbinder {
  protected T target;

  private View maleCheckBoxView;

  private View femaleCheckBoxView;

  private View birthDateView;

  private View doneButtonView;

  public AdditionalFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the view is absent. The description string names the field and the
    // handler method for that error.
    view = finder.findRequiredView(source, 2131820797, "field 'mMaleCheckBox' and method 'onMaleCheckChanged'");
    target.mMaleCheckBox = finder.castView(view, 2131820797, "field 'mMaleCheckBox'", AppCompatCheckBox.class);
    maleCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onMaleCheckChanged(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, 2131820798, "field 'mFemaleCheckBox' and method 'onFemaleCheckChanged'");
    target.mFemaleCheckBox = finder.castView(view, 2131820798, "field 'mFemaleCheckBox'", AppCompatCheckBox.class);
    femaleCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onFemaleCheckChanged(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, 2131820799, "field 'mBirthDate' and method 'onBirthDateClicked'");
    target.mBirthDate = finder.castView(view, 2131820799, "field 'mBirthDate'", TextView.class);
    birthDateView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not open two
    // date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBirthDateClicked();
      }
    });
    // The done button has no field on the fragment, so only its click handler is wired and the
    // view is kept just for unbinding.
    view = finder.findRequiredView(source, 2131820700, "method 'onDoneClicked'");
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an instance that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled and listeners detached so the views no longer call into the fragment or
    // keep it reachable.
    target.mMaleCheckBox = null;
    target.mFemaleCheckBox = null;
    target.mBirthDate = null;

    ((CompoundButton) maleCheckBoxView).setOnCheckedChangeListener(null);
    maleCheckBoxView = null;
    ((CompoundButton) femaleCheckBoxView).setOnCheckedChangeListener(null);
    femaleCheckBoxView = null;
    birthDateView.setOnClickListener(null);
    birthDateView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;

    this.target = null;
  }
}
