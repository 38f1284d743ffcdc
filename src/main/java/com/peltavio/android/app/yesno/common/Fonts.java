package com.peltavio.android.app.yesno.common;

import android.content.Context;
import android.graphics.Typeface;

import com.peltavio.android.app.yesno.util.UIUtils;

/**
 * Typefaces from the app's assets, by asset path.
 */
public class Fonts {

    public static Typeface loadTypeface(Context context, String fontName) {
        return UIUtils.loadTypeface(context, fontName);
    }
}
