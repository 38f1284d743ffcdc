/*
 * Collects a username, first name and last name. Next is enabled only when all three are non-empty
 * and the username is known to be available. Typing in the username field schedules a delayed
 * availability check on a Handler. The presenter answers through setLoading and showUsernameCheck,
 * which set usernameAvailable. A username equal to the one already stored in AccountUtils counts
 * as available without a check. After a successful save, onSaved posts an event on the bus to show
 * the additional-details fragment.
 */
package com.peltavio.android.app.yesno.ui.register;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.helper.TrackerHelper;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.UIUtils;
import com.peltavio.android.app.yesno.util.Utils;

/**
 * Register-module BasicFragment related code
 *
 * Contains all View-related code
 */
public class BasicFragment
    extends BasePresenterFragment<RegisterContract.ProfilePresenter>
    implements RegisterContract.ProfileView {

  @BindView(2131820697) MaterialEditText mUsername;
  @BindView(2131820698) MaterialEditText mFirstName;
  @BindView(2131820699) MaterialEditText mLastName;
  @BindView(2131820801) Button mNextButton;
  @BindView(2131820696) ProgressWheel mUsernameProgress;

  private Handler handler;
  /**
   * The task reads the field when it runs, not when it is scheduled, so the check always uses the
   * latest text.
   */
  private Runnable usernameCheckTask;

  private String initialUsername;
  /**
   * This flag becomes true only from a match with the initial username or a positive
   * showUsernameCheck. Any other username edit resets it to false.
   */
  private boolean usernameAvailable = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler = new Handler();
    usernameCheckTask = new Runnable() {
      @Override public void run() {
        presenter.checkUsername(mUsername.getText().toString());
      }
    };

    // Read in onCreate, before the views exist, so onViewCreated can prefill the field and the
    // watcher can compare edits against it.
    initialUsername = AccountUtils.getUsername();
    TrackerHelper.create(getContext()).trackScreen("Basic profile setup");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(2130968660, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The field is prefilled before the watchers are attached, so this setText does not schedule a
    // check.
    if (initialUsername != null) {
      mUsername.setText(initialUsername);
      mUsername.setHelperText(Utils.getString(2131296490));
      usernameAvailable = true;
    }

    mUsername.addTextChangedListener(usernameWatcher);
    mFirstName.addTextChangedListener(nameWatcher);
    mLastName.addTextChangedListener(nameWatcher);
  }

  @Override protected void injectPresenters(PresentersComponent component) {
    component.inject(this);
  }

  private final TextWatcher usernameWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
      // Each edit cancels the pending check, so only text left unchanged for 300 ms is sent.
      // Typing "abc" quickly therefore triggers a single check, for "abc".
      handler.removeCallbacks(usernameCheckTask);

      if (initialUsername != null && initialUsername.equals(s.toString())) {
        mUsername.setHelperText(getString(2131296490));
        // The account's own username needs no availability check
        usernameAvailable = true;
      } else {
        usernameAvailable = false;
        // An empty field is not checked; its helper and error text are cleared instead.
        if (s.length() != 0) {
          handler.postDelayed(usernameCheckTask, 300);
        } else {
          mUsername.setHelperText(null);
          mUsername.setError(null);
        }
      }

      // This runs after every username edit, so setting usernameAvailable to false disables Next
      // until a positive answer comes back.
      updateNextButtonState();
    }
  };

  private final TextWatcher nameWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
      updateNextButtonState();
    }
  };

  public void setNextButtonEnabled(boolean enabled) {
    mNextButton.setEnabled(enabled);
  }

  @Override public void setLoading(boolean isLoading) {
    UIUtils.setVisible(mUsernameProgress, isLoading);
  }

  @Override public void showUsernameCheck(String errorMessage, boolean available) {
    // With a null error message, the result is shown inline on the field and the button state is
    // recomputed.
    usernameAvailable = available;

    // A non-null errorMessage means the check itself failed. It is shown as a message and the
    // field and button are not updated, although usernameAvailable has already changed.
    if (errorMessage == null) {
      if (available) {
        mUsername.setHelperText(getString(2131296708));
      } else {
        mUsername.setError(getString(2131296709));
      }

      updateNextButtonState();
    } else {
      MessageUtils.showMessage(getContext(), errorMessage);
    }
  }

  @Override public void onSaved(String error) {
    if (error != null)
      MessageUtils.showMessage(getContext(), error);
    else
      eventBus.post(new RegisterActivity.ShowAdditionalFragmentEvent());
  }

  @OnClick(2131820801) void onNextClicked() {
    // The state is recomputed at click time rather than relying on the button being enabled, and
    // the values are trimmed before saving.
    if (updateNextButtonState()) {
      presenter.saveCredentials(mUsername.getText().toString().trim(),
          mFirstName.getText().toString().trim(), mLastName.getText().toString().trim());
    }
  }

  private boolean updateNextButtonState() {
    boolean enabled =
        !TextUtils.isEmpty(Utils.getText(mUsername)) && !TextUtils.isEmpty(Utils.getText(mFirstName)) && !TextUtils.isEmpty(
            Utils.getText(mLastName)) && usernameAvailable;

    setNextButtonEnabled(enabled);
    return enabled;
  }
}
