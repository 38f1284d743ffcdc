package com.peltavio.android.app.yesno.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for messages and errors. A null context shows nothing, so a callback that arrives
 * after its screen is gone is ignored.
 */
public class MessageUtils {

    public static void showMessage(Context context, int messageResId) {
        if (context != null) {
            showMessage(context, context.getString(messageResId));
        }
    }

    public static void showMessage(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showError(Context context, int errorResId) {
        showMessage(context, errorResId);
    }
}
