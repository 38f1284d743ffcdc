/*
 * Checks that `LinkHelper.setupLinks` replaces a label's URLSpan with one ClickableSpan at the
 * same position. Clicking that span passes the span's URL, not the shown text, to the given
 * callback.
 */
package com.peltavio.android.app.yesno.helper;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.peltavio.android.app.yesno.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class LinkHelperTest extends AppTest {

    @Test
    public void clickOnLinkReportsItsUrlInsteadOfOpeningIt() {
        SpannableString text = new SpannableString("see yesno.test now");
        // Characters 4 to 14 cover "yesno.test", since "see " is 4 characters long; the URL
        // differs from the shown text on purpose.
        text.setSpan(new URLSpan("http://127.0.0.1/q/1"), 4, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView label = new TextView(RuntimeEnvironment.getApplication());
        label.setText(text);
        List<String> clicked = new ArrayList<>();

        LinkHelper.setupLinks(label, clicked::add);

        Spanned shown = (Spanned) label.getText();
        // No URLSpan is left in the text the label shows.
        assertEquals(0, shown.getSpans(0, shown.length(), URLSpan.class).length);
        ClickableSpan[] spans = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(4, shown.getSpanStart(spans[0]));
        spans[0].onClick(label);
        // The callback gets the span's URL, not the shown text "yesno.test".
        assertEquals("[http://127.0.0.1/q/1]", clicked.toString());
    }
}
