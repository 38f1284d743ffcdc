/*
 * A Button that passes its XML attributes and the TypefaceButton styleable to
 * Utils.applyAttributes; the one-argument constructor has no attributes and skips that call.
 */
package com.peltavio.android.app.yesno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.util.Utils;

public final class TypefaceButton extends Button {

    public TypefaceButton(Context context) {
        super(context);
    }

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        Utils.applyAttributes(this, attrs, R.styleable.TypefaceButton, 0);
    }

}
