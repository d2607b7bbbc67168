/*
 * Replacement span that draws its text inside a rounded-corner outline. getSize measures the text
 * width and stores the font's ascent-to-descent height in textHeight. draw uses that height to
 * place the border inside the line and to shift the text baseline, so getSize must run before draw
 * for the margins to be right. Colors and corner radius can be changed through setters.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 圆角标签 Span，绘制带圆角边框的标签文字。
 */
@StabilityInferred(parameters = 0)
public final class RoundedTagSpan extends ReplacementSpan {
    public static final int $stable = 8;
    public int textHeight;
    public int strokeColor;

    public float radius;
    public int textColor;
    public RoundedTagSpan(int strokeColor, int textColor, float radius) {
        this.strokeColor = strokeColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    public final int getStrokeColor() {
        return strokeColor;
    }

    public final float getRadius() {
        return radius;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @Nullable CharSequence text, int start, int end, float x, int top, int imageContainerY, int top2, @NonNull Paint paint) {
        // Margins scale the free space between top2 and textHeight. For example, top2 60 and
        // textHeight 40 give (20 / 2) = 10, so hMargin is 12 and vMargin is 9.
        int hMargin = (int) ((top2 - this.textHeight) / 2 * 1.2);
        int vMargin = (int) ((top2 - this.textHeight) / 2 * 0.9);
        // The paint's color is saved and restored at the end, so text drawn after this span keeps
        // its color. The paint's style is left at FILL.
        int oldColor = paint.getColor();
        paint.setColor(this.strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        // The border spans the text width that getSize reserves.
        RectF rectf = new RectF(x, (float)top + (float)vMargin, paint.measureText(text, start, end) + x, (float)top2 - (float)vMargin);
        canvas.drawRoundRect(rectf, this.radius, this.radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.textColor);
        if (text != null) {
            // The text baseline is raised by half of vMargin, for example 4.5 px when vMargin is
            // 9.
            canvas.drawText(text, start, end, x, (float)imageContainerY - (float)vMargin * 0.5F, paint);
        }

        paint.setColor(oldColor);
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, @Nullable CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Stored as a side effect for draw. fm is never written, so this span does not alter the
        // font metrics.
        this.textHeight = fontMetrics.descent - fontMetrics.ascent;
        return (int)paint.measureText(text, start, end);
    }
}
