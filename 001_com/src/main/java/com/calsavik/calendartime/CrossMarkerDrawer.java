/*
 * Draws an upright cross centered at (x, y), each line marker.n() long in total. For n() = 10 the
 * lines run from x-5 to x+5 and from y-5 to y+5.
 */
package com.calsavik.calendartime;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CrossMarkerDrawer implements u04 {
    @Override
    public void a(Canvas c, o04 marker, yx9 handler, float x, float y, Paint paint) {
        float r = marker.n() / 2.0f;
        // This changes the caller's Paint; its style and stroke width stay set after the call.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(qv9.e(1f));
        c.drawLine(x - r, y, x + r, y, paint);
        c.drawLine(x, y - r, x, y + r, paint);
    }
}
