/*
 * An EditText for a question that is kept ending in one trailing character, which the constructor
 * starts as "?". On every edit, a TextWatcher resets the text color, colors the last character
 * with the current Mode's span color, and reports the new length. onSelectionChanged keeps the
 * cursor and any selection in front of that last character, so typing lands before it, and a
 * 55-character length filter caps the text. The input connection is wrapped so the keyboard's
 * action key is passed on, after notifying the done listener, only once hasQuestionText finds text
 * before the last character.
 */
package com.peltavio.android.app.yesno.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.util.UIUtils;

public class QuestionEditText extends TypefaceEditText {
    private Paint paint = new Paint();
    private OnDoneButtonPressed doneListener;
    private OnTextLengthChangedListener textLengthListener;
    private int textColor;
    private int spanColor;
    /**
     * Caps the whole text, trailing character included, at 55 characters; setQuestion lifts the
     * cap while it sets text.
     */
    private InputFilter[] inputFilters = new InputFilter[] { new InputFilter.LengthFilter(55)};
    private final float defaultTextSize = getTextSize();
    private float spacing = UIUtils.dpToPx(getContext(), 3);

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // remove listener to prevent recursive calls
            removeTextChangedListener(this);
            // reset the text color and highlight the last character (the question mark)
            int len = editable.length();
            setTextColor(textColor);

            if(len > 0) {
                // For "Rain?" len is 5 and the span covers 4 to 5, just the "?"; empty text gets
                // no span, and the listener below still hears 0.
                editable.setSpan(new ForegroundColorSpan(spanColor), len - 1, len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            // The reported length counts the trailing character too, so "?" alone reports 1.
            if(textLengthListener != null) {
                textLengthListener.onTextLengthChanged(len);
            }
            addTextChangedListener(this);
        }

    };

    public QuestionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text is set before the watcher and the filter are attached, and setMode below needs
        // it to be non-empty.
        setText("?");
        addTextChangedListener(textWatcher);
        setFilters(inputFilters);
        setMode(Mode.COLOR);
    }


    public void setOnQuestionFinishedListener(OnDoneButtonPressed doneListener) {
        this.doneListener = doneListener;
    }

    public void setOnTextLengthChangedListener(OnTextLengthChangedListener listener) {
        this.textLengthListener = listener;
    }

    public void setMode(Mode mode) {
        textColor = mode.getTextColor(getContext());
        spanColor = mode.getSpanColor(getContext());
        setTextColor(textColor);
        // The span runs from length - 1 to length, so the text must hold at least one character
        // whenever this is called.
        getText().setSpan(new ForegroundColorSpan(spanColor), getText().length() - 1,
                getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }


    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // With "Rain?" (length 5), a cursor at 5 moves to 4, a selection 2..5 becomes 2..4, and a
        // selection starting at 5 starts at 4, so the last character can't be reached or selected.
        if(selStart == selEnd && selStart == length() && length() != 0) {
            setSelection(selStart - 1);
        } else if(length() != 0 && selEnd == length()){
            setSelection(selStart, selEnd - 1);
        } else if(length() != 0 && selStart == length()) {
            setSelection(selStart - 1, selEnd);
        }
    }

    public boolean hasQuestionText() {
        String text = getText().toString().trim();
        // Trims the text, then drops its last character whatever it is: "?" and " ? " give false,
        // while "Rain?" gives true.
        return !text.isEmpty() && !text.substring(0, text.length()-1).isEmpty();
    }

    public String getQuestionText() {
        String text = getText().toString().trim();
        // Returns "" when hasQuestionText is false; otherwise it returns the trimmed text less its
        // last character, so "Rain?" gives "Rain".
        return !hasQuestionText() ? "" : text.substring(0, text.length() - 1);
    }

    public void setQuestion(String question) {
        // The filters are cleared so the formatted string isn't cut at 55 characters, and they are
        // restored for later typing; setText still runs the watcher, which colors its last
        // character.
        setFilters(new InputFilter[]{});
        setText(getContext().getString(R.string.question_editor_add, question));
        setFilters(inputFilters);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        MyConnection myConnection = new MyConnection(conn, true);
        // Clearing this flag lets the Enter key run the editor action rather than insert a
        // newline, so performEditorAction below is reached.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return myConnection;
    }

    private class MyConnection extends InputConnectionWrapper {

        MyConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean performEditorAction(int actionCode) {
            boolean result = true;
            // Without text before the last character the action is swallowed: the done listener
            // isn't called, the wrapped connection never sees it, and true is returned.
            if(hasQuestionText()) {
                if (doneListener != null) {
                    doneListener.onDonePressed();
                }
                result = super.performEditorAction(actionCode);
            }
            return result;
        }
    }

    /**
     * Each mode holds two color resources, one for the whole text and one for the span on the last
     * character, and both are resolved through UIUtils when setMode runs.
     */
    public enum Mode {
        WHITE(R.color.white, R.color.white),
        COLOR(R.color.black_1, R.color.orange_1);


        private int textColorRes;
        private int spanColorRes;
        Mode(int textColorRes, int spanColorRes) {
            this.textColorRes = textColorRes;
            this.spanColorRes = spanColorRes;
        }

        int getTextColor(Context context) {
            return UIUtils.getColor(context, textColorRes);
        }

        int getSpanColor(Context context) {
            return UIUtils.getColor(context, spanColorRes);
        }
    }

    public interface OnDoneButtonPressed {
        void onDonePressed();
    }

    public interface OnTextLengthChangedListener {
        void onTextLengthChanged(int length);
    }
}
