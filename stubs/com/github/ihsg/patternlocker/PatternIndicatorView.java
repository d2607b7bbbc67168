// Stand-in for PatternLocker (not served by any registry): a small 3x3 grid that shows a drawn pattern (its hit cells and joining lines).
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> hitIndexList = new ArrayList<>();
    private int normalColor = Color.parseColor("#2196F3");
    private int hitColor = Color.parseColor("#3F51B5");
    private int errorColor = Color.parseColor("#F44336");
    private float lineWidth;
    private boolean isError;

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs argument is passed to View and otherwise ignored. PatternLocker, unlike this stub,
     * reads the indicator's colours and line width from XML attributes.
     */
    public PatternIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineWidth = getResources().getDisplayMetrics().density;
    }

    /** Sets the colours of untouched cells, of hit cells and of a wrong pattern, and the line width. */
    public void setStyle(int normalColor, int hitColor, int errorColor, float lineWidth) {
        this.normalColor = normalColor;
        this.hitColor = hitColor;
        this.errorColor = errorColor;
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void updateState(List<Integer> hitIndexList, boolean isError) {
        this.hitIndexList.clear();
        if (hitIndexList != null) this.hitIndexList.addAll(hitIndexList);
        this.isError = isError;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CellBean[] cells = CellBean.grid(getWidth(), getHeight());
        int color = isError ? errorColor : hitColor;
        paint.setStrokeWidth(lineWidth);
        paint.setColor(color);
        for (int i = 1; i < hitIndexList.size(); i++) {
            CellBean a = cells[hitIndexList.get(i - 1)], b = cells[hitIndexList.get(i)];
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
        for (CellBean c : cells) {
            boolean hit = hitIndexList.contains(c.id);
            paint.setStyle(hit ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(hit ? color : normalColor);
            canvas.drawCircle(c.x, c.y, c.radius * 1.5f - lineWidth, paint);
        }
    }
}
