/*
 * Frame layout that paints a white filled circle behind its children: dispatchDraw draws the
 * circle first and then lets FrameLayout draw the children over it. Every constructor creates the
 * paint, so it exists before any drawing.
 */
package com.calsavik.calendartime.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomCircleFrameLayout extends FrameLayout {

    public Paint circlePaint;

    public CustomCircleFrameLayout(Context context) {
        super(context);
        initPaint();
    }

    public CustomCircleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CustomCircleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint(){
        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // 在子View之前绘制圆形区域
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Half the shorter side, so the circle fits inside the bounds: a 200x120 layout gets
        // radius 60 centred at (100, 60).
        int radius = Math.min(centerX, centerY);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // Runs after the circle is drawn, so the children appear on top of it.
        super.dispatchDraw(canvas);

    }

}
