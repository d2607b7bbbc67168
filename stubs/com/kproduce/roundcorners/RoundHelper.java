// Stand-in for RoundCorners (not served by any registry): clips a view to rounded corners (radius in dp; -1 = circle) and draws its stroke.
package com.kproduce.roundcorners;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

final class RoundHelper {
    private final View view;
    private final float density;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float strokeWidth;

    RoundHelper(View view, boolean circle) {
        this.view = view;
        this.density = view.getResources().getDisplayMetrics().density;
        this.radius = circle ? -1 : 0;
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    void setRadius(float radiusDp) {
        radius = radiusDp * density;
        view.invalidate();
    }

    void setStrokeWidth(float widthDp) {
        strokeWidth = widthDp * density;
        view.invalidate();
    }

    void setStrokeColor(int color) {
        strokePaint.setColor(color);
        view.invalidate();
    }

    private float radiusPx() {
        return radius < 0 ? Math.min(view.getWidth(), view.getHeight()) / 2f : radius;
    }

    /** Call before the view draws itself; returns the count for {@link #after}. */
    int before(Canvas canvas) {
        int count = canvas.save();
        float r = radiusPx();
        if (r > 0) {
            rect.set(0, 0, view.getWidth(), view.getHeight());
            path.reset();
            path.addRoundRect(rect, r, r, Path.Direction.CW);
            canvas.clipPath(path);
        }
        return count;
    }

    void after(Canvas canvas, int count) {
        canvas.restoreToCount(count);
        if (strokeWidth > 0 && strokePaint.getColor() != 0) {
            float half = strokeWidth / 2, r = Math.max(0, radiusPx() - half);
            strokePaint.setStrokeWidth(strokeWidth);
            rect.set(half, half, view.getWidth() - half, view.getHeight() - half);
            canvas.drawRoundRect(rect, r, r, strokePaint);
        }
    }
}
