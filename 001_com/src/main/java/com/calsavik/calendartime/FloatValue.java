/*
 * Float value provider whose computed value is MathUtils.lerp over the frame's start value, end
 * value and progress, plus the static value from getValue.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public class FloatValue extends ValueProvider<Float> {
    public FloatValue() {
    }

    public FloatValue(@NonNull Float staticValue) {
        super(staticValue);
    }

    @Override
    public Float computeValue(FrameInfo<Float> model) {
        return MathUtils.lerp(model.getStartValue(), model.getEndValue(), model.getProgress()) + getValue(model);
    }

    public Float getValue(FrameInfo<Float> model) {
        // Without a static value this throws, and so does computeValue, unless a subclass
        // overrides getValue.
        if (value == null)
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        return (float) value;
    }
}
