package com.calsavik.calendartime;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/** Paragraph tool of the diary editor: the paragraphs of the selection become (or stop being) a numbered list. */
public class TypefaceTool extends SubsectionTool {
    public static final String TAG = "RichToolTypeface";

    /** Draws "n." before each paragraph it covers, n counting from the span's start. */
    public static class NumberSpan implements LeadingMarginSpan {
        @Override
        public int getLeadingMargin(boolean first) {
            return 48;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            if (!first || !(text instanceof Spanned)) return;
            int from = ((Spanned) text).getSpanStart(this);
            int n = 1;
            for (int i = Math.max(0, from); i < start && i < text.length(); i++) if (text.charAt(i) == '\n') n++;
            c.drawText(n + ".", x, baseline, p);
        }
    }

    @Override
    public Object createSpan() {
        return new NumberSpan();
    }

    @Override
    public Class<?> spanClass() {
        return NumberSpan.class;
    }
}
