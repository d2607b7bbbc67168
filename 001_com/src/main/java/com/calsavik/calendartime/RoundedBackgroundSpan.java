/*
 * Draws a run of text as a pill: a rounded rectangle in backgroundColor with the text in
 * textColor, inset by the padding values. getSize reserves the text width plus horizontal padding
 * on each side, and draw fills that same width, paints the text, then restores the paint's
 * original color. All five settings are public mutable fields, read afresh on each call.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class RoundedBackgroundSpan extends ReplacementSpan {
    public static final int $stable = 8;
    public int backgroundColor;
    public float cornerRadius;
    public int horizontalPadding;
    public int textColor;
    public int verticalPadding;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, float cornerRadius, int horizontalPadding, int verticalPadding) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final int getHorizontalPadding() {
        return this.horizontalPadding;
    }

    public final int getVerticalPadding() {
        return this.verticalPadding;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public final void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    @Override // android.text.style.ReplacementSpan
    public int getSize(@NotNull Paint paint, @Nullable CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        // The width is the measured text plus padding on both sides, truncated to int; for
        // example, text measuring 40.6 with padding 8 gives 56. fm is not modified, so the span
        // does not change the line height.
        return (int) (paint.measureText(text, start, end) + (this.horizontalPadding * 2));
    }

    @Override // android.text.style.ReplacementSpan
    public void draw(@NotNull Canvas canvas, @Nullable CharSequence text, int start, int end, float x, int top, int y, int bottom, @NotNull Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        // The paint is shared with the surrounding text, so its color is saved here and restored
        // at the end; without that, text after the span would be drawn in textColor.
        int color = paint.getColor();
        paint.setColor(this.backgroundColor);
        // The box covers the same width getSize reported and is inset by verticalPadding from the
        // line's top and bottom. For example, top 0, bottom 40 and padding 4 give a box from 4 to
        // 36.
        RectF rectF = new RectF(x, (float) top + this.verticalPadding, paint.measureText(text, start, end) + x + (this.horizontalPadding * 2), (float) bottom - this.verticalPadding);
        float f = this.cornerRadius;
        canvas.drawRoundRect(rectF, f, f, paint);
        paint.setColor(this.textColor);
        if (text != null) {
            // The text starts after the left padding, and its baseline is raised from y by
            // verticalPadding.
            canvas.drawText(text, start, end, x + this.horizontalPadding, (float) y - this.verticalPadding, paint);
        }
        paint.setColor(color);
    }
}
