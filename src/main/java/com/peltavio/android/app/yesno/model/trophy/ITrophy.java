/*
 * A common view shared by a single trophy and a group of trophies.
 */
package com.peltavio.android.app.yesno.model.trophy;

public interface ITrophy {
    long getId();

    int getImageResId();

    boolean isGroup();

    Trophy getTrophy();
}
