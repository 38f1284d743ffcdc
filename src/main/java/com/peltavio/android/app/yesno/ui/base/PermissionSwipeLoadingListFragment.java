/*
 * Extends the swipe list with a permission panel. After creating its views it checks the
 * permission named by the subclass: if it is already held, onPermissionGranted runs at once.
 * Otherwise a panel is inflated from a view stub, and tapping it starts a request. A grant is
 * detected on tap, in onRequestPermissionsResult, or in onResume while the panel is visible; each
 * path sets permissionGranted and calls onPermissionGranted. The panel stays until
 * hidePermissionView is called.
 */
package com.peltavio.android.app.yesno.ui.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.permissions.AppSettingsDialogFragment;
import com.peltavio.android.app.yesno.permissions.PermissionUtils;
import com.peltavio.android.app.yesno.util.DeviceUtils;

public abstract class PermissionSwipeLoadingListFragment<T extends IBasePresenter> extends SwipeLoadingListFragment<T> {
    private View permissionView;
    /**
     * Set by the matching view binding, which requires all three ids in the source it is given.
     */
    @BindView(R.id.image) ImageView mPermImage;
    @BindView(R.id.title) TextView mPermTitle;
    @BindView(R.id.subtitle) TextView mPermSubTitle;
    /**
     * Stored so onResume and onRequestPermissionsResult can report which permission was granted.
     */
    private String permission;
    /**
     * Set true on every grant path and never reset in this class.
     */
    protected boolean permissionGranted = false;

    /**
     * Describes the panel: the permission to check and the image, title and subtitle resources;
     * message is not read in this class.
     */
    public static class PermissionReferences {
        public final String permission;
        public final int message;
        public final int imageRes;
        public final int title;
        public final int subTitle;

        public PermissionReferences(String permission, int message, int imageRes, int title, int subTitle) {
            this.permission = permission;
            this.message = message;
            this.imageRes = imageRes;
            this.title = title;
            this.subTitle = subTitle;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses its own layout literal, which must hold the views initViews looks up plus the
        // permission view stub.
        View view = inflater.inflate(2130968700, container, false);
        initViews(view, getReferences());
        inflatePermissionView(view, getPermissionReferences());
        return view;
    }

    protected abstract PermissionReferences getPermissionReferences();

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks only while the panel is showing, catching a grant made while the fragment was
        // paused, for example on the settings screen.
        if (permissionView != null && permissionView.getVisibility() == View.VISIBLE) {
            boolean hasPermission = PermissionUtils.hasPermission(getContext(), permission);
            if (hasPermission) {
                permissionGranted = true;
                onPermissionGranted(permission);
            }
        }
    }

    protected void inflatePermissionView(View view, PermissionReferences references) {
        // A null means no permission is needed: no panel is inflated and onResume does nothing.
        if (references == null) {
            return;
        }

        permission = references.permission;
        boolean hasPermission = PermissionUtils.hasPermission(getContext(), references.permission);
        if (hasPermission) {
            permissionGranted = true;
            // Runs during onCreateView, so the subclass handler is called before this view is
            // returned.
            onPermissionGranted(references.permission);
            return;
        }

        //inflate view
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.permission_viewstub);
        viewStub.inflate();
        permissionView = view.findViewById(R.id.permission_view);

        //populate the view
        ImageView imageView = (ImageView) ButterKnife.findById(permissionView, R.id.image);
        imageView.setImageResource(references.imageRes);

        TextView permTitle = (TextView) ButterKnife.findById(permissionView, R.id.title);
        permTitle.setText(references.title);

        TextView permSubTitle = (TextView) ButterKnife.findById(permissionView, R.id.subtitle);
        permSubTitle.setText(references.subTitle);

        // The whole panel is the click target.
        permissionView.setOnClickListener(view1 -> onPermissionClick(references, view1));
    }

    protected abstract void onPermissionGranted(String permission);

    void onPermissionClick(PermissionSwipeLoadingListFragment.PermissionReferences references, View view) {
        requestPermission(references.permission);
    }

    private void requestPermission(String permission) {
        // Rechecked at tap time, since the permission may have been granted after the panel was
        // built.
        boolean granted = PermissionUtils.isGranted(ContextCompat.checkSelfPermission(getContext(), permission));

        if (granted) {
            permissionGranted = true;
            onPermissionGranted(permission);
        } else {
            // When the platform asks for a rationale, the request goes straight to the system
            // dialog with request code 16.
            if (shouldShowRequestPermissionRationale(permission)) {
                requestPermissions(new String[] { permission }, 16);
            } else {
                // Otherwise the outcome depends on DeviceUtils.hasLocationPermission: it either
                // shows an app settings dialog, or calls DeviceUtils.grantLocationPermission and
                // then requests.
                if (DeviceUtils.hasLocationPermission()) {
                    AppSettingsDialogFragment.show(getFragmentManager(),
                            2131296634,
                            "com.peltavio.android.app.yesno", true);
                } else {
                    DeviceUtils.grantLocationPermission();
                    requestPermissions(new String[]{permission}, 16);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any result with all entries granted reports the stored permission; requestCode and
        // permissions are not read.
        boolean allGranted = PermissionUtils.allGranted(grantResults);
        if (allGranted) {
            permissionGranted = true;
            onPermissionGranted(permission);
        }
    }

    /**
     * Does nothing when the panel was never inflated.
     */
    protected void hidePermissionView() {
        if (permissionView != null) {
            permissionView.setVisibility(View.GONE);
        }
    }
}
