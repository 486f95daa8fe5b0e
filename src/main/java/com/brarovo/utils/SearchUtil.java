package com.brarovo.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class SearchUtil {

    private static final Pattern CASE_ACCENT_INSENSITIVE_PATTERN = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /**
     * Bolds and underlines every match of query in searchable, ignoring case and accents. Returns
     * searchable unchanged when nothing matches or the query is empty.
     */
    public static CharSequence highlightSearchQueryMatch(@NonNull Context context, @NonNull String query, @NonNull String searchable) {
        CharSequence ss = searchable;

        Utils.getCurrentLocale(context);

        // strip out all accents from the text using identical replacements (no fuzzy)
        // since we need to maintain the text length we cannot strip out the accents directly on the input String
        String query_strippedAccents = CASE_ACCENT_INSENSITIVE_PATTERN.matcher(Normalizer.normalize(query, Normalizer.Form.NFD)).replaceAll("");
        // NFD splits "é" into "e" plus a combining mark, and the pattern removes the mark.
        // Precomposed text therefore keeps its length and its indices.
        String searchable_strippedAccents = CASE_ACCENT_INSENSITIVE_PATTERN.matcher(Normalizer.normalize(searchable, Normalizer.Form.NFD)).replaceAll("");

        // lowercase both strings
        String query_strippedAccentsLowercase = query_strippedAccents.toLowerCase();
        String searchable_strippedAccentsLowercase = searchable_strippedAccents.toLowerCase();

        // index of the query's start match in the searchable
        int foundStartIndex = searchable_strippedAccentsLowercase.indexOf(query_strippedAccentsLowercase);
        // an empty query matches everywhere without advancing, so there is nothing to highlight
        if (foundStartIndex >= 0 && !query_strippedAccentsLowercase.isEmpty()) {
            // Spans go on the original text, so the accents stay visible.
            Spannable spannable = new SpannableString(searchable);

            // calculate match sizes for the strings
            final int querySize = query_strippedAccentsLowercase.length();
            final int searchableSize = searchable.length();

            do {
                // Clamped because the stripped text can differ in length from the original, for
                // example when the input was already decomposed. Indices past the end would make
                // setSpan throw.
                final int subStringStartIndex = Math.min(foundStartIndex, searchableSize);
                final int subStringEndIndex = Math.min(foundStartIndex + querySize, searchableSize);

                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), subStringStartIndex, subStringEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new UnderlineSpan(), subStringStartIndex, subStringEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // continue searching after the end of the current match
                foundStartIndex = searchable_strippedAccentsLowercase.indexOf(query_strippedAccentsLowercase, foundStartIndex + querySize);

            } while (foundStartIndex >= 0);

            ss = spannable;
        }

        return ss;
    }

}
