/*
 * Adds no behaviour of its own: each constructor passes straight to ImageView, so the view can be
 * built in code or inflated from XML, with or without a default style.
 */
package com.peltavio.android.app.yesno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView that avatars, previews and attachments are shown in.
 */
public class BezelImageView extends ImageView {

    public BezelImageView(Context context) {
        super(context);
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BezelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
