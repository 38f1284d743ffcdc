/*
 * Collects a gender through two mutually exclusive check boxes and a birth date through a date
 * picker, then passes both to the presenter's saveDetails. The choices live in two @State strings,
 * which Icepick saves and restores so onViewCreated can redraw the widgets after recreation. The
 * presenter reports back through setLoading and onSaved. A null error opens MainActivity; any
 * other value is shown as a message.
 */
package com.peltavio.android.app.yesno.ui.register;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.helper.TrackerHelper;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.Utils;
import com.peltavio.android.app.yesno.widget.ProgressDialog;

import icepick.Icepick;
import icepick.State;

import java.util.Calendar;

/**
 * Register-module AdditionalFragment related code
 *
 * Contains all View-related code
 */
public class AdditionalFragment
    extends BasePresenterFragment<RegisterContract.AdditionalPresenter>
    implements DatePickerDialog.OnDateSetListener, RegisterContract.AdditionalView {

  @BindView(2131820797) AppCompatCheckBox mMaleCheckBox;
  @BindView(2131820798) AppCompatCheckBox mFemaleCheckBox;
  @BindView(2131820799) TextView mBirthDate;

  /**
   * mGenderState is "male", "female" or null, and the check-box handlers keep it in step with the
   * boxes. mBirthDateState is a zero-padded year-month-day string, or null if no date was picked.
   */
  @State String mGenderState;
  @State String mBirthDateState;

  private ProgressDialog progressDialog;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // State is restored here, before any view exists, so that onViewCreated can later copy these
    // values back into the widgets.
    Icepick.restoreInstanceState(this, savedInstanceState);

    progressDialog = new ProgressDialog(getActivity());

    TrackerHelper.create(getContext()).trackScreen("Additional profile setup");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(2130968659, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (mBirthDateState != null) {
      mBirthDate.setText(Utils.formatDate(getContext(), mBirthDateState));
    }

    // Any value other than "male" or "female" leaves both boxes unchecked.
    if (mGenderState != null) {
      if (mGenderState.equals("male"))
        mMaleCheckBox.setChecked(true);
      else if (mGenderState.equals("female")) mFemaleCheckBox.setChecked(true);
    }
  }

  @Override public void onSaveInstanceState(Bundle state) {
    super.onSaveInstanceState(state);
    Icepick.saveInstanceState(this, state);
  }

  @Override protected void injectPresenters(PresentersComponent component) {
    component.inject(this);
  }

  @OnClick(2131820799) public void onBirthDateClicked() {
    Calendar calendar = Calendar.getInstance();
    DatePickerDialog datePickerDialog =
        DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH));
    datePickerDialog.setAccentColor(ContextCompat.getColor(getContext(), 2131689489));
    // The dialog was already given today's date, so it opens on today. The calendar is then moved
    // back 13 years to become the latest date the picker allows.
    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 13);
    datePickerDialog.setMaxDate(calendar);
    datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
  }

  @OnCheckedChanged(2131820798) public void onFemaleCheckChanged(CompoundButton buttonView, boolean isChecked) {
    // Checking one box unchecks the other. That setChecked(false) re-enters onMaleCheckChanged,
    // which sets the state to null, and the line below then overwrites it with "female".
    if (isChecked && mGenderState != null && mGenderState.equals("male")) {
      mMaleCheckBox.setChecked(false);
    }

    mGenderState = isChecked ? "female" : null;
  }

  @OnCheckedChanged(2131820797) public void onMaleCheckChanged(CompoundButton buttonView, boolean isChecked) {
    // This mirrors the female handler: the female box's unchecking callback clears the state
    // first, and then this method sets "male".
    if (isChecked && mGenderState != null && mGenderState.equals("female")) {
      mFemaleCheckBox.setChecked(false);
    }

    mGenderState = isChecked ? "male" : null;
  }

  @OnClick(2131820700) public void onDoneClicked() {
    // Either value is still null if the user never picked it, and it is passed on as null.
    presenter.saveDetails(mBirthDateState, mGenderState);
  }

  @Override
  public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
    // The picker's month is zero-based, so it is incremented before the day and month are
    // zero-padded. For example, month index 2 and day 5 give the suffix "-03-05".
    monthOfYear++;
    mBirthDateState = year + "-" + (monthOfYear < 10 ? ("0" + monthOfYear) : monthOfYear) +
        "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);

    mBirthDate.setText(Utils.formatDate(getContext(), mBirthDateState));
  }

  @Override public void setLoading(boolean isLoading) {
    if (isLoading)
      progressDialog.show();
    else
      progressDialog.dismiss();
  }

  /**
   * A null error means the save succeeded.
   */
  @Override public void onSaved(String error) {
    if (error != null)
      MessageUtils.showMessage(getContext(), error);
    else
      MainActivity.start(getContext());
  }
}
