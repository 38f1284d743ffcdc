package com.peltavio.android.app.yesno.util;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.common.Fonts;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

/**
 * Static helpers shared by screens, jobs and repositories. Strings and arrays are read from the
 * application context.
 */
public class Utils {

    private static final String FACEBOOK_PAGE_URL = "https://www.facebook.com/yesno";
    private static final String INSTAGRAM_PAGE_URL = "https://www.instagram.com/yesno";

    // region Numbers

    /**
     * Share of count in total, in percent, rounded half up to the given number of decimals.
     * A total of 0 gives 0. Example: 1 of 3 with 2 decimals gives 33.33.
     */
    public static float calculatePercentage(float count, int total, int decimals) {
        if (total == 0) {
            return 0f;
        }
        return new BigDecimal(count * 100d / total).setScale(decimals, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Formats a count or distance for display with the default locale's grouping, for example
     * 12345 as "12,345". Fractions keep at most three digits.
     */
    public static String formatNumber(double number) {
        return NumberFormat.getInstance().format(number);
    }

    // endregion

    // region Collections

    /**
     * True for null and for an empty collection.
     */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    // endregion

    // region Resources and views

    public static String getString(int resId) {
        return App.getAppContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return App.getAppContext().getString(resId, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return App.getAppContext().getResources().getStringArray(resId);
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * Reads the font name at index 0 of the styleable and sets that typeface. Without a font name
     * the view keeps its typeface.
     */
    public static void applyAttributes(TextView view, AttributeSet attrs, int[] styleable, int defStyleAttr) {
        final TypedArray array = view.getContext().obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
        final String font = array.getString(0);
        array.recycle();

        if (font != null && !view.isInEditMode()) {
            view.setTypeface(Fonts.loadTypeface(view.getContext(), font));
        }
    }

    /**
     * Shows a date given as "yyyy-MM-dd" (single-digit month and day allowed) in the device's date
     * format. Text that does not parse is returned as it is.
     */
    public static String formatDate(Context context, String date) {
        try {
            return DateTimeUtils.formatShortDate(context, new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    // endregion

    // region Files

    /**
     * A key under which a file is uploaded: a random UUID plus the file's extension, so every
     * upload gets its own key and the key needs no escaping in a URL path.
     */
    public static String getFileKey(String filePath) {
        final String name = new File(filePath).getName();
        final int dot = name.lastIndexOf('.');
        final String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.US) : "";

        return UUID.randomUUID().toString() + (extension.matches("[a-z0-9]+") ? "." + extension : "");
    }

    /**
     * Null and missing files are ignored.
     */
    public static void deleteFile(String path) {
        if (path != null && new File(path).delete()) {
            Timber.d("Deleted file %s", path);
        }
    }

    // endregion

    // region Phone numbers

    /**
     * Keeps only the digits and a leading plus, for example "+1 (555) 010-2030" as
     * "+15550102030".
     */
    public static String normalizeNumber(String number) {
        return PhoneNumberUtils.normalizeNumber(number);
    }

    // endregion

    // region System

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void copyToClipboard(Context context, String text) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * The first clip item as text, or null when the clipboard is empty.
     */
    public static String getClipboardText(Context context) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clip = clipboard.getPrimaryClip();

        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        final CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text != null ? text.toString() : null;
    }

    /**
     * A pool for one short sound at a time on the media stream.
     */
    public static SoundPool createSoundPool() {
        return new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
    }

    /**
     * The media stream's volume as a fraction from 0 to 1.
     */
    public static float getVolume(Context context) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        return max > 0 ? (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max : 0f;
    }

    public static void openPlayStore(Context context) {
        final String packageName = context.getPackageName();

        try {
            openUri(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            openUri(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openFacebookPage(Context context) {
        openUri(context, FACEBOOK_PAGE_URL);
    }

    public static void openInstagramPage(Context context) {
        openUri(context, INSTAGRAM_PAGE_URL);
    }

    private static void openUri(Context context, String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    // endregion
}
