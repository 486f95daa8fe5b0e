/*
 * Builds one styled CharSequence from two texts. Each text is appended to a
 * SpannableStringBuilder, and a TextAppearanceSpan covers exactly its range: largeStyle for the
 * first text and smallStyle for the second.
 */
package com.brarovo.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

public class FilterUtil {

    public static CharSequence getLargeSmallText(Context context, CharSequence large, int largeStyle, CharSequence small, int smallStyle) {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        TextAppearanceSpan largeTextSpan = new TextAppearanceSpan(context, largeStyle);
        // Ranges come from the builder's length before each append, so the second span starts
        // where the first ends. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge
        // from taking on a style.
        int start = sb.length();
        int end = start + large.length();
        sb.append(large).setSpan(largeTextSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextAppearanceSpan smallTextSpan = new TextAppearanceSpan(context, smallStyle);
        start = sb.length();
        end = start + small.length();
        sb.append(small).setSpan(smallTextSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }
}
