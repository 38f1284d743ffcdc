/*
 * A TextView that passes its XML attributes and the TypefaceTextView styleable to
 * Utils.applyAttributes when built from XML, and that can switch font at runtime through setFont.
 */
package com.peltavio.android.app.yesno.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.common.Fonts;
import com.peltavio.android.app.yesno.util.Utils;

public final class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        super(context);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Utils.applyAttributes(this, attrs, R.styleable.TypefaceTextView, 0);
    }

    /**
     * The font string goes to Fonts.loadTypeface, and the result is set as the typeface.
     */
    public void setFont(String font) {
        Typeface typeface = Fonts.loadTypeface(getContext(), font);
        setTypeface(typeface);
    }

}
