/*
 * Animates a PointF by linear interpolation between a frame's start and end points, then adds an
 * offset from computeValue, which by default is the static value given to the constructor.
 */
package com.calsavik.calendartime;

import android.graphics.PointF;

import androidx.annotation.NonNull;

public class PointValueAnimator extends FrameValueCallback<PointF> {

    /**
     * Reused by every interpolate call, which returns this same object; a caller that keeps a
     * result past the next frame must copy it.
     */
    public final PointF tempPoint = new PointF();

    public PointValueAnimator() {
    }

    public PointValueAnimator(@NonNull PointF value) {
        super(value);
    }

    /**
     * Offset added to the interpolated point; requires a static value to be set.
     */
    public PointF computeValue(FrameInfo<PointF> frameInfo) {
        // With no static value there is no offset to add, so interpolation fails here unless a
        // subclass overrides computeValue.
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        }
        return value;
    }

    @Override
    public final PointF interpolate(FrameInfo<PointF> frameInfo) {
        // Example: start (0, 0), end (10, 20) and progress 0.5 give (5, 10); with a static value
        // of (1, 1) the result is (6, 11).
        tempPoint.set(MathUtils.lerp(frameInfo.getStartValue().x, frameInfo.getEndValue().x, frameInfo.getInterpolatedProgress()),
                MathUtils.lerp(frameInfo.getStartValue().y, frameInfo.getEndValue().y, frameInfo.getInterpolatedProgress()));

        PointF value = computeValue(frameInfo);
        tempPoint.offset(value.x, value.y);
        return tempPoint;
    }
}
