/*
 * Draws a horizontal dashed line across the full width at the view's vertical middle, in a colour
 * and stroke thickness that can be changed at runtime, each change followed by a redraw.
 */
package com.calsavik.calendartime.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calsavik.calendartime.DimenUtils;

public class DashedLineView extends View {
    public Paint dashPaint;
    /**
     * Alpha is (int) (0.4 * 255) = 102, which is 40% opacity.
     */
    public int lineColor = Color.argb((int) (0.4 * 255), 255, 135, 0); // 默认虚线颜色
    /**
     * Field initialisers run before the constructor body, so initPaint already sees these
     * defaults.
     */
    public float lineHeight = DimenUtils.INSTANCE.dpToPxInt(1.5f); // 默认虚线高度，单位为像素

    public DashedLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(lineColor);
        dashPaint.setStrokeWidth(lineHeight);
        // The pattern repeats every 30px, starting at phase 0 at the left edge.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0)); // 设置虚线效果，10为实线长度，20为间隔长度
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制虚线
        Path path = new Path();
        // The stroke is centred on this line, so half its thickness falls above the middle and
        // half below; getHeight() / 2 uses integer division.
        path.moveTo(0, getHeight() / 2);
        path.lineTo(getWidth(), getHeight() / 2);
        canvas.drawPath(path, dashPaint);
    }

    // 设置虚线颜色
    public void setLineColor(int color) {
        lineColor = color;
        dashPaint.setColor(lineColor);
        invalidate();
    }

    // 设置虚线高度
    public void setLineHeight(float height) {
        lineHeight = height;
        dashPaint.setStrokeWidth(lineHeight);
        invalidate();
    }
}
