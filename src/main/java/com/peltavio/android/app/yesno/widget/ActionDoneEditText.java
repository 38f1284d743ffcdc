package com.peltavio.android.app.yesno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * An EditText whose keyboard shows a done action even for multi-line input. Pressing it calls
 * the OnDoneButtonPressedListener.
 */
public class ActionDoneEditText extends EditText {
    private OnDoneButtonPressedListener doneListener;

    public ActionDoneEditText(Context context) {
        super(context);
    }

    public ActionDoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionDoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDoneButtonPressedListener(OnDoneButtonPressedListener doneListener) {
        this.doneListener = doneListener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        // Multi-line input sets IME_FLAG_NO_ENTER_ACTION; clearing it lets the enter key send
        // the done action instead of a new line.
        outAttrs.imeOptions = (outAttrs.imeOptions & ~EditorInfo.IME_MASK_ACTION & ~EditorInfo.IME_FLAG_NO_ENTER_ACTION)
                | EditorInfo.IME_ACTION_DONE;
        return conn;
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (actionCode == EditorInfo.IME_ACTION_DONE && doneListener != null) {
            doneListener.onDoneButtonPressed();
        }
        super.onEditorAction(actionCode);
    }

    public interface OnDoneButtonPressedListener {
        void onDoneButtonPressed();
    }
}
