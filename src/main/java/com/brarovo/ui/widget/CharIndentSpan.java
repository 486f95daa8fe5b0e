/*
 * Leading-margin span that draws a character or string, such as a bullet, at the start of its
 * first line. It indents every line of the span by the text's measured width plus a gap. The width
 * is measured once from the Paint given to the constructor, so later changes to that Paint do not
 * change the margin.
 */
package com.brarovo.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Size;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public class CharIndentSpan implements LeadingMarginSpan {

    private final char[] mCharacters;
    private final float mCharacterWidth;
    private final int mGapWidth;

    public CharIndentSpan(char character, int gapWidth, @NonNull Paint paint) {
        this(new char[] { character }, gapWidth, paint);
    }

    public CharIndentSpan(@NonNull @Size(min = 1) String characters, int gapWidth, @NonNull Paint paint) {
        this(characters.toCharArray(), gapWidth, paint);
    }

    public CharIndentSpan(@NonNull @Size(min = 1) char[] characters, int gapWidth, @NonNull Paint paint) {
        mCharacters = characters;
        mGapWidth = gapWidth;
        // Width of all characters together; e.g. text measuring 7.4 px with a 10 px gap gives a
        // margin of round(17.4) = 17.
        mCharacterWidth = paint.measureText(mCharacters, 0, mCharacters.length);
    }


    @Override
    public int getLeadingMargin(boolean first) {
        // returns total spacing occupied by characters and gap
        return Math.round(mCharacterWidth + mGapWidth);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Draws only on the line where this span starts, so wrapped lines are indented without the
        // character. The text must be Spanned or the cast throws, and drawing uses the layout's
        // paint p, not the measuring one.
        if (((Spanned) text).getSpanStart(this) == start) {
            c.drawText(mCharacters, 0, mCharacters.length, x, baseline, p);
        }
    }
}
