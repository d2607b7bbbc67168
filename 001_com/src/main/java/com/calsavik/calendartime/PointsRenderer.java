/*
 * Draws each chart point as a white filled circle with an outline on top. Both circles use a
 * radius of 3dp, converted to pixels once in the constructor. draw walks getPoints by index and
 * draws the outline second, so the fill does not paint over it.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Collection;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class PointsRenderer extends BaseRenderer {

    @NonNull
    public final Paint fillPaint;

    @NonNull
    public final Paint strokePaint;

    /**
     * Radius in pixels, shared by the fill and outline circles so their edges line up.
     */
    public final int radius;

    /**
     * Anti-aliased 3dp points: an opaque white fill with a 2dp outline in the theme
     * main color.
     */
    public PointsRenderer(@NonNull List<ChartPoint> points, @NonNull View view) {
        super(points, view);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.radius = DimenUtils.dpToPxInt(3.0f);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        this.fillPaint = paint;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is converted from 2dp, so the outline keeps the same visual thickness
        // across screen densities.
        this.strokePaint.setStrokeWidth(DimenUtils.dipToPxFloat(2.0f));
        Context context = view.getContext();
        this.strokePaint.setColor(ColorUtils.getColor(context, R.color.a1_theme_main));
    }

    @Override
    public void draw(@Nullable Canvas canvas) {
        Collection it = (Collection) getPoints();
        // A null or empty point list draws nothing.
        if (it == null || it.isEmpty()) {
            return;
        }
        int i = 0;
        int n = getPoints().size();
        while (i < n) {
            ChartPoint point = getPoints().get(i);
            // A null canvas still runs the loop but skips both draw calls.
            if (canvas != null) {
                canvas.drawCircle(point.getX(), point.getY(), (float) this.radius, this.fillPaint);
            }
            if (canvas != null) {
                canvas.drawCircle(point.getX(), point.getY(), (float) this.radius, this.strokePaint);
            }
            i++;
        }
    }

    public static final int $stable = 8;
}
