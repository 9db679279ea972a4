/*
 * Turns plain TextView text into clickable or underline-free link text. stripUnderlines swaps each
 * URL span for one drawn without an underline. makeLinks and makeMultiLinks attach caller-supplied
 * ClickableSpans over given phrases, pairing links[k] with clickableSpans[k], then install
 * LinkMovementMethod so taps reach the spans. makeLink only prepares a TextView for link taps and
 * adds no spans.
 */
package com.google.android.ads.consent.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import unnamed.Preconditions;
import unnamed.StringUtils;

public final class SpannableText {

    public static final SpannableText INSTANCE;

    /**
     * Each span's range is read before removeSpan, because a removed span's start and end can no
     * longer be looked up. The replacement covers the same range with flags 0.
     */
    public final void stripUnderlines(TextView textView) {
        if (textView == null) {
            Preconditions.throwParameterIsNull("textView");
            throw null;
        }
        CharSequence s = textView.getText();
        SpannableString strBuilder = new SpannableString(s);
        URLSpan[] spans = strBuilder.getSpans(0, strBuilder.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            strBuilder.removeSpan(span);
            Preconditions.checkExpressionNotNull(span, "onspan");
            String url = span.getURL();
            Preconditions.checkExpressionNotNull(url, "onspan.url");
            strBuilder.setSpan(new URLSpanNoUnderline(url), start, end, 0);
        }
        textView.setText(strBuilder);
    }

    public final void makeLink( TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        if (links == null) {
            Preconditions.throwParameterIsNull("links");
            throw null;
        }

        if (clickableSpans == null) {
            Preconditions.throwParameterIsNull("clickableSpans");
            throw null;
        }
        if (textView != null) {
            textView.setHintTextColor(Color.TRANSPARENT);
            // LinkMovementMethod routes touches to ClickableSpans; without it, taps on the spans
            // do nothing.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Setting the text again as SPANNABLE lets spans be added to the stored text later.
            textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);

        } else {
            Preconditions.throwNpe();
            throw null;
        }

    }

    /**
     * clickableSpans needs at least links.length entries, or an ArrayIndexOutOfBoundsException is
     * thrown at the first missing index; any extra entries are ignored.
     */
    public final void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        if (links == null) {
            Preconditions.throwParameterIsNull("links");
            throw null;
        }

        if (clickableSpans == null) {
            Preconditions.throwParameterIsNull("clickableSpans");
            throw null;
        }
        if (textView == null) {
            Preconditions.throwNpe();
            throw null;
        }
        SpannableString spannableString = new SpannableString(textView.getText());
        int i = 0;

        for (String link : links) {
            ClickableSpan clickableSpan = clickableSpans[i];

            // The search runs on the view's current text, the same content copied into
            // spannableString, so the positions line up. For example, "Privacy Policy" at index 9
            // of "Read our Privacy Policy" gives the span 9 to 23.
            int startIndexOfLink = StringUtils.indexOf(textView.getText().toString(), link, 0, false, 6);

            // A phrase missing from the text gets no span.
            if (startIndexOfLink >= 0) {
                // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the phrase does
                // not join the link.
                spannableString.setSpan(
                        clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            i += 1;
        }

        textView.setHintTextColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }


    /**
     * Every view gets every link pair, so one ClickableSpan object can end up attached to several
     * views at once.
     */
    public final void makeMultiLinks(TextView[] textView, String[] links,
                                     ClickableSpan clickableSpans[]) {
        if (textView == null) {
            Preconditions.throwParameterIsNull("textView");
            throw null;
        }

        if (links == null) {
            Preconditions.throwParameterIsNull("links");
            throw null;
        }

        if (clickableSpans == null) {
            Preconditions.throwParameterIsNull("clickableSpans");
            throw null;
        }
        // A null entry anywhere in the array throws, so no view after it is processed.
        int textViewsLength = textView.length;
        int i = 0;
        while (i < textViewsLength) {

            if (textView[i] != null) {
                // Each view gets its own SpannableString, so spans added to one view never appear
                // in another.
                CharSequence text = textView[i].getText();
                SpannableString spannableString = new SpannableString(text);

                for (int h = 0; h < links.length; h++) {
                    ClickableSpan clickableSpan = clickableSpans[h];
                    String link = links[h];

                    int startIndexOfLink = StringUtils.indexOf(
                            textView[i].getText().toString(), link, 0, false, 6);

                    if (startIndexOfLink >= 0) {
                        spannableString.setSpan(
                                clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                textView[i].setHintTextColor(Color.TRANSPARENT);
                textView[i].setMovementMethod(LinkMovementMethod.getInstance());
                textView[i].setText(spannableString, TextView.BufferType.SPANNABLE);
                i++;

            } else {
                Preconditions.throwNpe();
                throw null;
            }
        }

    }

    static {
        INSTANCE = new SpannableText();
    }

    public static final class URLSpanNoUnderline extends URLSpan {

        /**
         * super(...) must be the first statement, so the null check runs in a static helper called
         * inside the argument.
         */
        public URLSpanNoUnderline(String url) {
            super(checkUrl(url));
        }

        private static String checkUrl(String url) {
            if (url != null) {
                return url;
            } else {
                Preconditions.throwParameterIsNull("url");
                throw null;
            }
        }

        /**
         * super.updateDrawState applies the link styling, which turns the underline on, so the
         * underline must be cleared after it; reversing the two calls would bring the underline
         * back.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            if (ds != null) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            } else {
                Preconditions.throwParameterIsNull("ds");
                throw null;
            }

        }
    }
}
