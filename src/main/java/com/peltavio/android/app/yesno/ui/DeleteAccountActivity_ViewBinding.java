/*
 * Looks up the activity's number field, country spinner and delete button in the source and stores
 * them in the activity's fields. It also routes spinner selections to onCountrySelected and button
 * clicks to onDeleteClicked. The superclass binding runs first.
 */
package com.peltavio.android.app.yesno.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity_ViewBinding;

public class DeleteAccountActivity_ViewBinding<T extends DeleteAccountActivity> extends BaseActivity_ViewBinding<T> {
  private View countryView;

  private View deleteView;

  public DeleteAccountActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mNumber = finder.findRequiredViewAsType(source, R.id.edittext_number, "field 'mNumber'", EditText.class);
    // findRequiredView fails with the given description if the view is absent, naming the field
    // and method that depend on it.
    view = finder.findRequiredView(source, R.id.spinner_country, "field 'mCountry' and method 'onCountrySelected'");
    target.mCountry = finder.castView(view, R.id.spinner_country, "field 'mCountry'", Spinner.class);
    countryView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the parent and position reach the activity; the row view and id are dropped.
        target.onCountrySelected(parent, position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = finder.findRequiredView(source, R.id.delete_account, "field 'mDelete' and method 'onDeleteClicked'");
    target.mDelete = finder.castView(view, R.id.delete_account, "field 'mDelete'", Button.class);
    deleteView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has passed on, so
    // quick repeated taps reach onDeleteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDeleteClicked();
      }
    });
  }
}
