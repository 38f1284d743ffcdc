/*
 * Host callbacks for a submitted question and for its successful send.
 */
package com.peltavio.android.app.yesno.ui.compose;

import java.util.ArrayList;

interface ComposeListener {
    void onQuestionSubmit(String questionText, String mediaPath, String link, ArrayList<Integer> categoryIds);
    void onSubmitSuccess();
}
