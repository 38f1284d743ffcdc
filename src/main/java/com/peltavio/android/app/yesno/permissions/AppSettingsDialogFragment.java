/*
 * A dialog that cannot be cancelled, showing a message about a needed permission and offering to
 * open the app's system settings page. show puts the message resource, the package name and a
 * finish-on-cancel flag into the fragment arguments, and the button callbacks read them back from
 * there. Pressing cancel finishes the host activity when that flag was set.
 */
package com.peltavio.android.app.yesno.permissions;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

public class AppSettingsDialogFragment extends DialogFragment {

    /**
     * Also used as the fragment tag, which is how an instance that is already showing is found.
     */
    private final static String TAG = AppSettingsDialogFragment.class.getSimpleName();

    public static void show(FragmentManager manager, int requestMessageId, String packageName, boolean finishIfCancelled) {
        // If a fragment with this tag is already attached, nothing happens, so repeated calls show
        // at most one dialog.
        if (manager.findFragmentByTag(TAG) == null) {
            Bundle bundle = new Bundle();
            // The values are kept in the arguments so they are still there after the fragment is
            // recreated.
            bundle.putInt("arg_text_res_id", requestMessageId);
            bundle.putBoolean("arg_finish_on_cancel", finishIfCancelled);
            bundle.putString("arg_package_name", packageName);

            AppSettingsDialogFragment dialogFragment = new AppSettingsDialogFragment();
            dialogFragment.setArguments(bundle);

            dialogFragment.show(manager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and taps outside cannot dismiss the dialog; only the two buttons close it.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(2131296634)
                .setMessage(getArguments().getInt("arg_text_res_id"))
                .setPositiveButton(2131296668, (dialog, which) -> onOpenSettingsClick(dialog, which))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancelClick(dialog, which))
                .create();
    }

    /**
     * Opening settings never finishes the host activity, whatever the flag says.
     */
    void onOpenSettingsClick(DialogInterface dialog, int which) {
        openAppSettings();
    }


    void onCancelClick(DialogInterface dialog, int which) {
        // The isAdded check stops getActivity from being used after the fragment has been
        // detached, when it would return null.
        if (getArguments().getBoolean("arg_finish_on_cancel") && isAdded()) {
            getActivity().finish();
        }
    }

    /**
     * Show Application's installed app settings screen.
     */
    private void openAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The package URI points the settings screen at this one app's details page.
            intent.setData(Uri.parse("package:" + getArguments().getString("arg_package_name")));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Shown when no activity can handle the settings intent.
            Toast.makeText(getContext(), "Unable to open app settings!", Toast.LENGTH_LONG).show();
        }
    }

}
