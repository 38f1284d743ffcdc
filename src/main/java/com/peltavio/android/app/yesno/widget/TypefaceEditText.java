/*
 * An EditText that hands its XML attributes and the TypefaceEditText styleable to
 * Utils.applyAttributes; it can only be built with an AttributeSet.
 */
package com.peltavio.android.app.yesno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.util.Utils;

public class TypefaceEditText extends EditText {

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.applyAttributes(this, attrs, R.styleable.TypefaceEditText, 0);
    }
}
