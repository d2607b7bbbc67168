// Stand-in for PatternLocker (not served by any registry): a hit cell: a ring with a dot in the middle, in the hit or error colour.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DefaultLockerHitCellView implements IHitCellView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor;
    private int fillColor;
    private int hitColor;
    private int errorColor;
    private float lineWidth = 2;

    public DefaultLockerHitCellView setNormalColor(int color) {
        normalColor = color;
        return this;
    }

    public DefaultLockerHitCellView setFillColor(int color) {
        fillColor = color;
        return this;
    }

    public DefaultLockerHitCellView setHitColor(int color) {
        hitColor = color;
        return this;
    }

    public DefaultLockerHitCellView setErrorColor(int color) {
        errorColor = color;
        return this;
    }

    public DefaultLockerHitCellView setLineWidth(float width) {
        lineWidth = width;
        return this;
    }

    @Override
    public void draw(Canvas canvas, CellBean cell, boolean isError) {
        int color = isError ? errorColor : hitColor;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(cell.x, cell.y, cell.radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(color);
        canvas.drawCircle(cell.x, cell.y, cell.radius - lineWidth / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cell.x, cell.y, cell.radius / 3, paint);
    }
}
