/*
 * Static helpers for checking whether a runtime permission is held and for reading the results of
 * a permission request.
 */
package com.peltavio.android.app.yesno.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasPermission(Context c, String permission) {
        // Below API 23, permissions are granted at install time, so the method returns true
        // without checking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isGranted(ContextCompat.checkSelfPermission(c, permission));
    }

    public static boolean allGranted(int[] grantResults) {
        // An empty result array counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (!isGranted(result)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(int permResult) {
        return permResult == PackageManager.PERMISSION_GRANTED;
    }

}
