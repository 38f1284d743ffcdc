/*
 * Runs the compose screen: the user types a question, attaches a photo, a link and categories,
 * then submits. Photo and category picks go out through startActivityForResult with request codes
 * 1 and 2 and come back in onActivityResult. Permission requests use 112 for storage and 144 for
 * location and come back in onRequestPermissionsResult. Links go through LinkResolver, whose
 * callbacks show a loading wheel and then a preview. The send button hands the collected state to
 * the host's ComposeListener, while the direct-local path sends through the presenter, whose
 * onQuestionPosted callback finishes the activity.
 */
package com.peltavio.android.app.yesno.ui.compose;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.peltavio.android.app.yesno.R;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.helper.LinkResolver;
import com.peltavio.android.app.yesno.helper.LocationProvider;
import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.permissions.AppSettingsDialogFragment;
import com.peltavio.android.app.yesno.permissions.PermissionUtils;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.CustomAnimator;
import com.peltavio.android.app.yesno.util.DeviceUtils;
import com.peltavio.android.app.yesno.util.ImageUtils;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;
import com.peltavio.android.app.yesno.util.UIUtils;
import com.peltavio.android.app.yesno.util.Utils;
import com.peltavio.android.app.yesno.widget.BezelImageView;
import com.peltavio.android.app.yesno.widget.QuestionEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.routines.UrlValidator;

import timber.log.Timber;

public class ComposeFragment extends BasePresenterFragment<ComposeContract.Presenter>
    implements LinkResolver.Callbacks, ComposeContract.View,
    QuestionEditText.OnDoneButtonPressed, QuestionEditText.OnTextLengthChangedListener {

  @BindView(2131820856)
  BezelImageView mPhotoPreview;
  @BindView(2131820858)
  ProgressWheel mLinkLoading;
  @BindView(2131820857)
  BezelImageView mLinkPreview;
  @BindView(2131820777)
  ImageButton mPhoto;
  @BindView(2131820853)
  QuestionEditText mQuestionText;
  @BindView(2131820859)
  ImageButton mLinkButton;
  @BindView(2131820852)
  TextView mHint;
  @BindView(2131820851)
  TextView mCounter;
  @BindView(2131820804)
  Button mSend;
  @BindView(2131820855)
  LinearLayout mCategoryContainer;

  /**
   * True when photoPath came from photoUri because the result carried no data URI; only such files
   * are deleted, by clearPhoto or by the next pick.
   */
  private boolean photoFromCamera;
  /**
   * Set when the hint slides out and cleared when it slides back, so each animation runs once each
   * time the length crosses the threshold.
   */
  private boolean hintVisible;
  /**
   * Saved in onSaveInstanceState and restored in onActivityCreated, so a picker result that
   * arrives after the fragment is recreated still has the target.
   */
  private Uri photoUri;
  private String photoPath;
  /**
   * Null until a link resolves, or is kept while offline; a long press on the preview clears it.
   */
  private String linkUrl;

  /**
   * The host activity when it implements ComposeListener, otherwise null; onDetach clears it.
   */
  private ComposeListener listener;

  /*
   * Lifecycle
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    if (context instanceof ComposeListener) {
      listener = (ComposeListener) context;
    } else {
      // Only a log entry here; onSendClicked throws later if the listener is still null.
      Timber.w("Parent activity do not implement ComposeListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();

    listener = null;
  }

  @Override
  public android.view.View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    android.view.View v = inflater.inflate(2130968653, container, false);
    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  protected PresentersModule createPresentersModule() {
    return new PresentersModule(getChildFragmentManager());
  }

  @Override
  protected void injectPresenters(PresentersComponent presentersComponent) {
    presentersComponent.inject(this);
  }

  @Override
  public void showUsers(List<User> topUsers, List<User> otherUsers) {
  }

  @Override
  public void showLocations(List<Location> locations) {
    // locationFound becomes true only if permission was granted when locations arrive;
    // onDirectLocalClicked reads it.
    if (locationPermissionGranted) locationFound = true;
  }

  @Override
  public void onQuestionPosted() {// finish and go back to feed
    if (listener != null) listener.onSubmitSuccess();
    // The activity result is set to OK before finish, so the caller sees success.
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    mQuestionText.setOnQuestionFinishedListener(this);
    mQuestionText.setOnTextLengthChangedListener(this);

    if (savedInstanceState != null) {
      // photoUri is restored so that an image result without a data URI can still read
      // photoUri.getPath().
      photoUri = savedInstanceState.getParcelable("photo_uri");
    }

    // This list is indexed with id - 1 when categories come back from CategoryActivity.
    categories = App.get(getContext()).getAppComponent()
        .getCategories();
    // Permission is checked once here; after that, only onRequestPermissionsResult sets the flag.
    locationPermissionGranted = PermissionUtils.hasPermission(getContext(),
        Manifest.permission.ACCESS_FINE_LOCATION);
  }

  @Override
  public void onResume() {
    super.onResume();
    UIUtils.setSoftInputMode(getActivity(),
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("photo_uri", photoUri);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 1 is the image intent from launchPhotoPicker. Request code 2 is
    // CategoryActivity from onAddCategoryClicked.
    if (requestCode == 1) {
      if (resultCode != Activity.RESULT_OK) return;

      // The previous temp file is deleted before it is replaced; a path picked from the gallery is
      // never deleted.
      if (photoPath != null && photoFromCamera) { // delete temp file
        Utils.deleteFile(photoPath);
      }

      boolean success;
      // A data URI means an existing item was picked; without one, the image is read from
      // photoUri.
      if (data != null && data.getData() != null) {
        photoFromCamera = false;
        Uri fileUri = data.getData();
        String tempPhotoPath = ImageUtils.getPath(getContext(), fileUri);
        // An empty resolved path counts as a failure, and clearPhoto resets the current photo.
        if (!TextUtils.isEmpty(tempPhotoPath)) {
          photoPath = tempPhotoPath;
          success = true;
        } else {
          success = false;
        }
      } else {
        photoPath = photoUri.getPath();
        photoFromCamera = true;
        success = true;
      }

      if (success) {
        ImageUtils.loadImage(mPhotoPreview, photoPath);
        UIUtils.setVisible(mPhoto, false);
      } else {
        clearPhoto();
      }

      // Success is logged as 1 or 0 to fit the %d placeholder.
      Timber.v("Image loaded: %d - %s", success ? 1 : 0, photoPath);
    } else if (requestCode == 2) {
      if (resultCode != Activity.RESULT_OK) return;

      // The returned list replaces the whole selection, and the chips are rebuilt from it.
      selectedCategoryIds = data.getIntegerArrayListExtra("selected_category_ids");

      // The transition is removed while the chips are rebuilt, so clearing and re-adding them
      // happens without animation; the new transition set afterwards animates later single
      // removals.
      mCategoryContainer.setLayoutTransition(null);

      mCategoryContainer.removeAllViews();
      for (Integer id : selectedCategoryIds) {
        // Ids are 1-based here too: id 3 shows categories.get(2).
        mCategoryContainer.addView(createCategoryView(categories.get(id - 1)));
      }

      mCategoryContainer.setLayoutTransition(new LayoutTransition());
    }
  }

  @OnClick({2131820856, 2131820777})
  void onPhotoClicked() {
    // On API 23 (M) and above, storage permission is checked at runtime before the picker opens;
    // older versions open it at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestStoragePermission();
    } else {
      launchPhotoPicker();
    }
  }

  @OnClick(2131820854)
  public void onAddCategoryClicked() {
    // The current list is passed in; CategoryActivity's result comes back under request code 2.
    CategoryActivity.start(this, selectedCategoryIds, 2);
  }

  @OnLongClick(2131820856)
  boolean onPhotoLongClicked() {
    clearPhoto();
    // Returning true consumes the long press, so the click handler on the same view does not also
    // run.
    return true;
  }

  @OnClick(2131820860)
  public void onDirectLocalClicked() {
    // With no question text the user only gets a message, and nothing else happens.
    if (!mQuestionText.hasQuestionText()) {
      MessageUtils.showMessage(getContext(), 2131296529);
    } else {
      // The permission request is asynchronous; the check below uses the current value of
      // locationFound.
      if (!locationPermissionGranted) {
        requestLocationPermission();
      }

      if (!locationFound) {
        MessageUtils.showMessage(getContext(), 2131296446);
      } else if (!DeviceUtils.isDirectLocalLearned()) {
        int accentColor = UIUtils.getColor(getContext(), 2131689480);
        int infoColor = UIUtils.getColor(getContext(), 2131689570);

        new MaterialDialog.Builder(getContext())
            .title(2131296666)
            .content(2131296498)
            .backgroundColor(Color.WHITE)
            .titleColor(accentColor)
            .contentColor(infoColor)
            .positiveText(2131296713)
            .neutralText(2131296716)
            .negativeText(2131296467)

            .positiveColor(accentColor)
            .neutralColor(accentColor)
            .negativeColor(infoColor)

            .onPositive(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(MaterialDialog dialog, DialogAction which) {
                onSendWithoutLocationClicked(dialog, which);
              }
            })
            .onNeutral(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(MaterialDialog dialog, DialogAction which) {
                onSendWithLocationClicked(dialog, which);
              }
            })
            .show();
      } else {
        // Once the flag is set, the question is sent straight away with no dialog.
        sendQuestion();
      }
    }
  }

  @SuppressWarnings("unused")
  void onSendWithoutLocationClicked(@SuppressWarnings("unused") MaterialDialog dialog,
      @SuppressWarnings("unused") DialogAction which) {
    sendQuestion();
  }

  @SuppressWarnings("unused")
  void onSendWithLocationClicked(@SuppressWarnings("unused") MaterialDialog dialog,
      @SuppressWarnings("unused") DialogAction which) {
    // Records the flag first, so later direct-local sends skip the dialog.
    DeviceUtils.setDirectLocalLearned(true);
    sendQuestion();
  }

  /**
   * Sends with Facebook and Twitter off, hasLocation true, the last stored location id and no
   * user ids.
   */
  private void sendQuestion() {
    // photoPath and linkUrl are null when nothing is attached; the category list is passed as the
    // live field.
    presenter.sendQuestion(mQuestionText.getQuestionText(), false,
        false, true, (int) AccountUtils.getLastLocationId(), null, photoPath, linkUrl,
        selectedCategoryIds);
  }

  private void clearPhoto() {
    // Resource 0 clears the preview drawable.
    mPhotoPreview.setImageResource(0);
    UIUtils.setVisible(mPhoto, true);
    // The camera file is deleted before photoPath is set to null, while the path is still known.
    if (photoFromCamera) Utils.deleteFile(photoPath);
    photoPath = null;
    photoUri = null;
    photoFromCamera = false;
  }

  /**
   * Starts empty, so sends and CategoryActivity.start get a non-null list before any pick.
   */
  private ArrayList<Integer> selectedCategoryIds = new ArrayList<>();
  private List<Category> categories;
  /**
   * False until showLocations runs with location permission already granted.
   */
  private boolean locationFound;

  private LinearLayout createCategoryView(Category category) {
    final LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext())
        .inflate(2130968672, mCategoryContainer, false);
    ((TextView) ll.findViewById(R.id.text)).setText(category.category);
    ll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping a chip removes both the view and its id from the selection.
        removeCategory(ll, category, v);
      }
    });
    ll.setTag(category);
    return ll;
  }

  @SuppressWarnings("unused")
  void removeCategory(LinearLayout ll, Category category, View v) {
    mCategoryContainer.removeView(ll);
    // The Integer cast selects remove(Object), so the id value is removed, not the element at that
    // index.
    selectedCategoryIds.remove((Integer) category.getCategoryId());
  }

  @OnClick({2131820859, 2131820857})
  void onLinkClicked() {
    String clipboardText = Utils.getClipboardText(getContext());
    UrlValidator urlValidator = UrlValidator.getInstance();

    // validate URL
    boolean isValid = urlValidator.isValid(clipboardText);
    Timber.v("Text retrieved from clipboard is %s: %s", isValid ? "valid" : "invalid",
        clipboardText);

    new MaterialDialog.Builder(getContext())
        .title(2131296571)
        .content(2131296460)
        .inputType(InputType.TYPE_CLASS_TEXT)
        .backgroundColorRes(2131689693)
        .positiveColorRes(2131689489)
        .negativeColorRes(2131689486)
        .contentColorRes(2131689487)
        .titleColorRes(2131689489)
        .negativeText(2131296467)
        .positiveText(2131296448)
        .input(getContext().getString(2131296627), isValid ? clipboardText : "",
            new MaterialDialog.InputCallback() {
              @Override
              public void onInput(MaterialDialog dialog, CharSequence input) {
                onLinkEntered(dialog, input);
              }
            })
        .show();
  }

  void onLinkEntered(MaterialDialog dialog, CharSequence input) {
    // A new resolver is used for each entry; it reports back through onResolveStarted and
    // onResolved.
    new LinkResolver().setCallbacks(this).execute(String.valueOf(input));
  }

  @OnLongClick(2131820857)
  boolean onLinkLongClicked() {
    // With no link this only consumes the long press; with a link it clears it and shows the
    // button again.
    if (linkUrl != null) {
      linkUrl = null;
      UIUtils.setVisible(mLinkButton, true);
      mLinkPreview.setImageResource(0);

      MessageUtils.showMessage(getContext(), 2131296572);
    }
    return true;
  }

  // LinkResolver.Callbacks
  @Override
  public void onResolveStarted() {
    // The preview and the button are hidden while the loading wheel shows.
    UIUtils.hideViews(mLinkPreview, mLinkButton);
    UIUtils.showViews(mLinkLoading);
  }

  @Override
  public void onResolved(String url, String title, String imageUrl, String faviconUrl,
      boolean success) {
    // Outcomes: on success the URL is stored with an image; on an offline failure the URL is still
    // kept with the placeholder; on an online failure a message shows and linkUrl keeps its
    // earlier value.
    if (success) {
      linkUrl = url;

      UIUtils.hideViews(mLinkButton, mLinkLoading);
      UIUtils.showViews(mLinkPreview);

      // check faviconUrl
      if (TextUtils.isEmpty(faviconUrl)) {
        // With no favicon URL, imageUrl is tried as the image source instead.
        faviconUrl = !TextUtils.isEmpty(imageUrl) ? imageUrl : null;
      }
      // load faviconUrl if valid
      if (!TextUtils.isEmpty(faviconUrl)) {
        // The same drawable serves as placeholder and error image, so the preview never stays
        // blank.
        Glide.with(getContext())
            .load(faviconUrl)
            .placeholder(2130903094)
            .error(2130903094)
            .into(mLinkPreview);
      } else { // set placeholder image
        mLinkPreview.setImageResource(2130903094);
      }
    } else {
      if (!NetworkUtils.isOnline()) {
        linkUrl = url;

        UIUtils.hideViews(mLinkButton, mLinkLoading);
        UIUtils.showViews(mLinkPreview);

        mLinkPreview.setImageResource(2130903094);
      } else { // online
        MessageUtils.showMessage(getContext(), 2131296519);

        UIUtils.hideViews(mLinkPreview, mLinkLoading);
        UIUtils.showViews(mLinkButton);
      }
    }
  }

  @OnClick(2131820804)
  void onSendClicked() {
    // Throws instead of sending silently when the host does not implement ComposeListener.
    if (listener == null) throw new IllegalStateException(
        "Parent activity do not implement ComposeListener");
    listener.onQuestionSubmit(mQuestionText.getQuestionText(), photoPath, linkUrl,
        selectedCategoryIds);
  }

  @Override
  public void onDonePressed() {
    // The keyboard's done action takes the same path as the send button.
    onSendClicked();
  }

  @Override
  public void onTextLengthChanged(int length) {
    // The counter shows 55 - length: 10 characters gives 45, 55 gives 0, and longer text gives a
    // negative number.
    mCounter.setText(String.valueOf(54 - length + 1));

    // The hint slides out at length 2 or more and back at 0 or 1.
    if (length > 1 && !hintVisible) {
      CustomAnimator.slideUpFadeOut(mHint);
      hintVisible = true;
    } else if (length < 2 && hintVisible) {
      CustomAnimator.slideDownFadeIn(mHint);
      hintVisible = false;
    }

    // The send button follows hasQuestionText, not the counter, so it stays enabled while the
    // counter is negative.
    mSend.setEnabled(mQuestionText.hasQuestionText());
  }

  private void launchPhotoPicker() {
    // A fresh URI for each launch; onActivityResult reads it when the result has no data URI.
    photoUri = ImageUtils.createImageUri();
    startActivityForResult(ImageUtils.createPickerIntent(getContext(), photoUri), 1);
  }

  private void requestStoragePermission() {
    final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    int rc = ContextCompat.checkSelfPermission(getContext(), permission);

    if (rc != PackageManager.PERMISSION_GRANTED) {
      if (shouldShowRequestPermissionRationale(permission)) {
        // If possible, the system shows the permission request dialog
        requestPermissions(new String[]{permission}, 112);
      } else if (DeviceUtils.hasStoragePermission()) {
        // Permission was already asked for once; point the user to the app settings
        AppSettingsDialogFragment.show(
            getFragmentManager(), 2131296634,
            "com.peltavio.android.app.yesno", true);
      } else {
        // On the first request, the flag is recorded before the system dialog is asked for.
        DeviceUtils.grantStoragePermission();
        requestPermissions(new String[]{permission}, 112);
      }
    } else {
      launchPhotoPicker();
    }
  }

  private void startLocationUpdates() {
    // Start location updates
    LocationProvider.start(getActivity());
  }

  private void requestLocationPermission() {
    // The flag comes from onActivityCreated or from a granted request.
    if (!locationPermissionGranted) {
      final String permission = Manifest.permission.ACCESS_FINE_LOCATION;

      if (shouldShowRequestPermissionRationale(permission)) {
        // If possible, the system shows the permission request dialog
        requestPermissions(new String[]{permission}, 144);
      } else if (DeviceUtils.hasLocationPermission()) {
        // Permission was already asked for once; point the user to the app settings
        AppSettingsDialogFragment.show(
            getFragmentManager(), 2131296634,
            "com.peltavio.android.app.yesno", true);
      } else {
        DeviceUtils.grantLocationPermission();
        requestPermissions(new String[]{permission}, 144);
      }
    } else { // permission already granted, start location updates
      startLocationUpdates();
    }
  }

  /**
   * Starts false; onActivityCreated sets it from the real permission state before any click
   * handler can run.
   */
  private boolean locationPermissionGranted = false;

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Request code 144 starts location updates; a granted 112 opens the camera/picker.
    if (requestCode == 144 && PermissionUtils.allGranted(grantResults)) {
      // The flag is set before updates start, so later direct-local clicks skip the request.
      locationPermissionGranted = true;
      startLocationUpdates();
    } else if (requestCode == 112 && PermissionUtils.allGranted(grantResults)) {
      launchPhotoPicker();
    }
  }
}
