/*
 * Shows a profile's photo, nickname, score and earned-trophy count, and offers links, dialogs and
 * a photo picker. The profile comes from the app's ProfileComponent. It is read in
 * onActivityCreated and again whenever a sticky profile-updated event arrives on the main thread,
 * and updateProfileViews redraws from it. Changing the photo goes through a storage permission
 * check on API 23 and later, then an image picker started with request code 1. Its result becomes
 * a file path that is handed to the injected repository. The prepared photo uri is kept in the
 * saved state so it survives recreation.
 */
package com.peltavio.android.app.yesno.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.di.component.ProfileComponent;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.helper.Events;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.model.trophy.Trophy;
import com.peltavio.android.app.yesno.permissions.AppSettingsDialogFragment;
import com.peltavio.android.app.yesno.repository.profile.ProfileRepository;
import com.peltavio.android.app.yesno.ui.DeveloperSettingsActivity;
import com.peltavio.android.app.yesno.ui.base.BaseFragment;
import com.peltavio.android.app.yesno.ui.dialogs.InformationDialog;
import com.peltavio.android.app.yesno.ui.main.TrophiesActivity;
import com.peltavio.android.app.yesno.ui.sheet.ProfileBottomSheetDialog;
import com.peltavio.android.app.yesno.ui.sheet.SocialBottomSheetDialog;
import com.peltavio.android.app.yesno.util.DeviceUtils;
import com.peltavio.android.app.yesno.util.ImageUtils;
import com.peltavio.android.app.yesno.util.MixPanelUtils;
import com.peltavio.android.app.yesno.util.Utils;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.profile_photo)
    ImageView mPhoto;

    @BindView(R.id.profile_nickname)
    TextView mNickname;

    @BindView(R.id.profile_trophies_count)
    TextView mTrophiesCount;

    @BindView(R.id.profile_score)
    TextView mScore;

    /**
     * Built on a Realm default instance in inject and closed in onDestroy.
     */
    @Inject ProfileRepository repository;
    /**
     * The full trophy list: its size is the total in the count text, and updateTrophies copies
     * earned times into its entries.
     */
    @Inject public List<Trophy> trophies;

    /**
     * Null until a ProfileComponent supplies one; updateProfileViews draws nothing while it is
     * null or invalid.
     */
    private Profile profile;

    /**
     * Replaced by each launchImagePicker call and used when the picker result carries no data uri;
     * it is saved under "photo_uri" so it is still set if the fragment is recreated while the
     * picker is open.
     */
    private Uri photoUri;

    @Override
    public void onContentUpdated() {
        super.onContentUpdated();
        updateProfileViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive menu item clicks.
        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photo_uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo_uri", photoUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        // Registering here and unregistering in onDestroyView ties subscriptions to the view's
        // lifetime; because the subscriber is sticky, registering delivers the last posted
        // ProfileUpdatedEvent at once.
        eventBus.register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateProfileEvent(Events.ProfileUpdatedEvent event) {
        // With no ProfileComponent, the current profile and views are left as they are.
        final ProfileComponent profileComponent = App.get(getContext()).getProfileComponent();
        if (profileComponent != null) {
            profile = profileComponent.getProfile();
            updateProfileViews();
        }
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // Each fragment gets its own default Realm instance for its repository.
        appComponent.createRepositoryComponent(new RepositoryModule(Realm.getDefaultInstance())).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ProfileComponent profileComponent = App.get(getContext()).getProfileComponent();
        if (profileComponent != null) {
            this.profile = profileComponent.getProfile();
        }

        // Called even without a component; updateProfileViews then returns early because profile
        // is still null.
        updateProfileViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The developer item opens its screen, and the selection is still passed to super, whose
        // result is returned.
        if (item.getItemId() == R.id.developer) {
            startActivity(new Intent(getContext(), DeveloperSettingsActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the image picker; falls back to the prepared photo uri
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            final Uri uri;

            // A result that holds a data uri uses it; an empty result uses the uri prepared in
            // launchImagePicker.
            if (data != null && data.getData() != null) {
                uri = data.getData();
            } else {
                uri = photoUri;
            }

            String path = ImageUtils.getPath(getContext(), uri);

            // The event is tracked even when no path can be resolved; the repository is updated
            // only for a non-null path.
            MixPanelUtils.trackEvent("account_change_profile_picture");

            if (path != null) {
                repository.updateProfilePhoto(path);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 112 is the code used by requestStoragePermission; only a granted first result opens the
        // picker, and a denied or empty result does nothing.
        if (requestCode == 112 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchImagePicker();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guards against a repository that was never injected.
        if (repository != null) {
            repository.close();
        }
    }

    @OnClick(R.id.profile_name)
    void onProfileClicked() {
        ProfileBottomSheetDialog.present(getFragmentManager());
    }

    @OnClick(R.id.profile_trophies)
    void onTrophiesClicked() {
        MixPanelUtils.trackEvent("click_trophy_list");
        TrophiesActivity.start(getContext());
    }

    @OnClick(R.id.info)
    void onInfoClicked() {
        MixPanelUtils.trackEvent("click_information");
        InformationDialog.showInformation(getFragmentManager());
    }

    @OnClick(R.id.playstore)
    void onPlayStoreClicked() {
        MixPanelUtils.trackEvent("common_rate_app");
        Utils.openPlayStore(getContext());
    }

    @OnClick(R.id.facebook)
    void onFacebookClicked() {
        MixPanelUtils.trackEvent("common_page_facebook");
        Utils.openFacebookPage(getContext());
    }

    @OnClick(R.id.instagram)
    void onInstagramClicked() {
        MixPanelUtils.trackEvent("common_page_instagram");
        Utils.openInstagramPage(getContext());
    }

    @OnClick(R.id.share)
    void onShareClicked() {
        SocialBottomSheetDialog.present(getFragmentManager());
    }

    @OnClick(R.id.profile_photo)
    void onPhotoClicked() {
        // Runtime permission checks apply from API 23; older devices go straight to the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission();
        } else {
            launchImagePicker();
        }
    }

    private void updateProfileViews() {
        // Also skips an invalid profile, so no getter is called on it.
        if (profile == null || !profile.isValid()) {
            return;
        }

        mNickname.setText(profile.getNickname());
        mScore.setText(getString(R.string.profile_score, profile.getScore()));
        // Fills the format with the earned count and the full list size, for example 3 and 20.
        mTrophiesCount.setText(
                getString(R.string.profile_trophies, profile.getTrophies().size(), trophies.size()));

        // Earned times are merged into the shared list on every redraw.
        updateTrophies(profile.getTrophies());

        String url;

        // The thumbnail is preferred over the full photo; if both are null, the image view is left
        // as it is.
        if (profile.getThumbnailUrl() != null) {
            url = profile.getThumbnailUrl();
        } else {
            url = profile.getPhoto();
        }

        if (url != null) {
            // Glide loads into a view target and shows the circle drawable until the image
            // arrives.
            final GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(mPhoto);
            Glide.with(getContext())
                    .load(url)
                    .placeholder(R.drawable.circle)
                    .into(target);
        }
    }

    private void updateTrophies(List<Trophy> trophies) {
        for(Trophy trophy : trophies) {
            // Ids are used as 1-based positions: id 3 updates element 2, and with 10 entries id 11
            // fails 10 < 10 and is skipped.
            if (trophy.getId() - 1 < this.trophies.size()) {
                // getId has a wider numeric type than int, hence the cast before indexing.
                this.trophies.get((int) trophy.getId() - 1).setEarnedAt(trophy.getEarnedAt());
            }
        }
    }

    private void launchImagePicker() {
        // A new uri is created before each launch, so onActivityResult falls back to the most
        // recent one.
        photoUri = ImageUtils.createImageUri();
        startActivityForResult(ImageUtils.createPickerIntent(getContext(), photoUri), 1);
    }

    private void requestStoragePermission() {
        // Without the permission there are three paths: request it again directly, show the app
        // settings dialog, or call grantStoragePermission and then request it.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
            } else {
                // The settings dialog is used only when the rationale is not to be shown and
                // DeviceUtils.hasStoragePermission returns true.
                if (DeviceUtils.hasStoragePermission()) {
                    AppSettingsDialogFragment.show(getFragmentManager(), R.string.permission_rationale_storage, "com.peltavio.android.app.yesno", true);
                } else {
                    DeviceUtils.grantStoragePermission();
                    requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 112);
                }
            }
        } else {
            // With the permission already granted, the picker opens without any request.
            launchImagePicker();
        }
    }
}
