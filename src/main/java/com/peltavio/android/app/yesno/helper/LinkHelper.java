/*
 * Makes links in a TextView clickable while sending each click to an app listener instead of the
 * default URL handling. Every URLSpan in the text is swapped for a ClickSpan that keeps the same
 * range, flags and URL.
 */
package com.peltavio.android.app.yesno.helper;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public class LinkHelper {

    public static void setupLinks(TextView label, ClickSpan.OnClickListener listener) {
        label.setMovementMethod(LinkMovementMethod.getInstance());
        // The cast requires the label's text to already be a Spanned, such as text built from
        // HTML.
        label.setText(replaceUrlSpans((Spanned) label.getText(), URLSpan.class, listener));
    }

    public static Spannable replaceUrlSpans(Spanned original, Class<URLSpan> replacedSpanClass, ClickSpan.OnClickListener listener) {
        // Works on a copy, so the original Spanned passed in is left unchanged.
        SpannableString sp = new SpannableString(original);
        URLSpan[] urlSpans = sp.getSpans(0, sp.length(), replacedSpanClass);
        for (URLSpan urlSpan : urlSpans) {
            int start = sp.getSpanStart(urlSpan);
            int end = sp.getSpanEnd(urlSpan);
            int flags = sp.getSpanFlags(urlSpan);
            sp.removeSpan(urlSpan);
            ClickSpan clickSpan = new ClickSpan(urlSpan.getURL(), listener);
            sp.setSpan(clickSpan, start, end, flags);
        }
        return sp;
    }

    // region Inner class

    public static class ClickSpan extends ClickableSpan {

        private String url;
        private OnClickListener listener;


        public ClickSpan(String url, OnClickListener listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // With a null listener the click does nothing; the URL is not opened by any default
            // handler.
            if (listener != null) listener.onLinkClicked(url);
        }


        public interface OnClickListener {
            void onLinkClicked(String url);
        }
    }

    // endregion

}
