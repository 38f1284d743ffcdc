/*
 * A switch that doesn't turn itself on. A click while it's off only calls onSwitchedOn and leaves
 * the state alone, while a click while it's on toggles it off as usual. The switch listens to its
 * own checked changes and calls onSwitchedOff whenever it becomes unchecked, whether by a click or
 * by setChecked(false) from code. Move events are dropped, so the thumb can't be dragged across.
 */
package com.peltavio.android.app.yesno.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import timber.log.Timber;

public class SocialSwitch extends SwitchCompat implements CompoundButton.OnCheckedChangeListener {
    private Callbacks callbacks;

    public interface Callbacks {
        void onSwitchedOn();

        void onSwitchedOff();
    }

    public SocialSwitch(Context context) {
        super(context);
        // Registers itself as the checked-change listener; a later setOnCheckedChangeListener call
        // would replace it and stop onSwitchedOff from firing.
        super.setOnCheckedChangeListener(this);
    }

    public SocialSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(this);
    }

    public SocialSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnCheckedChangeListener(this);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean performClick() {
        if(!isChecked()) {
            if(callbacks != null) {
                callbacks.onSwitchedOn();
            } else {
                Timber.w("Callback for Switch are not set.");
            }
            // Returning true reports the click as handled although the checked state stays off
            // here.
            return true;
        } else {
            return super.performClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // only down, up and cancel reach the switch; other events (e.g. dragging) are consumed
        if(event.getActionMasked() == MotionEvent.ACTION_DOWN ||
                event.getActionMasked() == MotionEvent.ACTION_UP ||
                event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // only fire event when the switch was turned off
        if(!checked) {
            if(callbacks != null) {
                callbacks.onSwitchedOff();
            } else {
                Timber.w("Callback for Switch are not set.");
            }
        }
    }
}
