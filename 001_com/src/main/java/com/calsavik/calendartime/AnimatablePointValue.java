/*
 * Wraps a list of PointF keyframes and picks which animation class drives them, based on whether
 * the first keyframe is static.
 */
package com.calsavik.calendartime;

import android.graphics.PointF;

import java.util.List;

public class AnimatablePointValue implements ValueSource2<PointF, PointF> {
    public final List<Keyframe<PointF>> keyframes;

    public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public AnimatableValue<PointF, PointF> createAnimation() {
        // Only the first keyframe is checked. An empty list makes get(0) throw, so at least one
        // keyframe is required.
        return this.keyframes.get(0).isStatic() ? new SplitPointKeyframeAnimation(this.keyframes) : new PointKeyframeAnimation(this.keyframes);
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public boolean isStatic() {
        return this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
    }
}
