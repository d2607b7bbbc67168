// Stand-in for MPAndroidChart (not served by any registry): number rounding for axis steps and drawing of one axis label.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {
    private Utils() {
    }

    /** The number rounded to its first significant digit (0.0234 gives 0.02, 460 gives 500). */
    public static float roundToNextSignificant(double number) {
        if (number == 0 || Double.isInfinite(number) || Double.isNaN(number)) return 0;
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        return Math.round(number * magnitude) / magnitude;
    }

    /** The next double above d (d itself for infinity, NaN and -0.0 becomes the smallest positive). */
    public static double nextUp(double d) {
        if (d == Double.POSITIVE_INFINITY) return d;
        return Math.nextUp(d);
    }

    /** Draws text with the anchor point (fractions of its width and height) at (x, y), turned by angleDegrees around it. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        if (c == null) return;
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float ax = anchor == null ? 0f : anchor.x, ay = anchor == null ? 0f : anchor.y;
        float width = paint.measureText(text), height = paint.descent() - paint.ascent();
        float dx = -width * ax, dy = -height * ay - paint.ascent();
        if (angleDegrees != 0f) {
            c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(text, x + dx, y + dy, paint);
            c.restore();
        } else {
            c.drawText(text, x + dx, y + dy, paint);
        }
        paint.setTextAlign(align);
    }
}
