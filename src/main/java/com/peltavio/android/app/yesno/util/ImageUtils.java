package com.peltavio.android.app.yesno.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.widget.BezelImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Camera and picker intents, and the image files the app writes: photos go to the app's external
 * pictures dir, scaled copies for upload to its cache dir. Uris are file uris, so getPath() gives
 * the file's path.
 */
public class ImageUtils {

    /**
     * A new file uri for the camera to write a photo to.
     */
    public static Uri createImageUri() {
        final Context context = App.getAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if (dir == null) {
            dir = context.getCacheDir();
        }
        return Uri.fromFile(new File(dir, "IMG_" + DateTimeUtils.getFileTimestamp() + ".jpg"));
    }

    public static Intent createCaptureIntent(Context context, Uri outputUri) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
    }

    /**
     * A chooser between the gallery and the camera. A picked image comes back as the result's
     * data; the camera writes to outputUri and returns no data.
     */
    public static Intent createPickerIntent(Context context, Uri outputUri) {
        final Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        final Intent chooser = Intent.createChooser(pickIntent, null);

        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{createCaptureIntent(context, outputUri)});
        return chooser;
    }

    /**
     * The file path behind a file uri or a media store uri, or null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }

        final String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            Timber.e(e, "Unable to resolve path of %s", uri);
        }
        return null;
    }

    public static void loadImage(BezelImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }

    /**
     * Shrinks the bitmap to fit within maxWidth x maxHeight, keeping its aspect ratio. A bitmap
     * that already fits, and null, are returned as they are.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }

        final float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)),
                true);
    }

    /**
     * Writes the bitmap as a JPEG to a new file in the cache dir and returns its uri, or null when
     * there is no bitmap or it cannot be written.
     */
    public static Uri saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        try {
            final File file = File.createTempFile("IMG_", ".jpg", App.getAppContext().getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            Timber.e(e, "Unable to save bitmap");
            return null;
        }
    }
}
