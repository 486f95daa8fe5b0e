/*
 * Removes the characters that Character.isWhitespace accepts from both ends of any CharSequence,
 * returning a subSequence instead of converting the input to a String.
 */
package com.brarovo.utils;

import android.support.annotation.NonNull;

public class CharSequenceUtil {

    public static CharSequence trim(@NonNull CharSequence sequence) {
        return trim(sequence, 0, sequence.length());
    }

    /**
     * start advances first, and end then retreats but never past start, so an all-whitespace range
     * returns an empty sequence.
     */
    public static CharSequence trim(@NonNull CharSequence sequence, int start, int end) {
        while (start < end && Character.isWhitespace(sequence.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(sequence.charAt(end - 1))) {
            end--;
        }
        return sequence.subSequence(start, end);
    }
}
