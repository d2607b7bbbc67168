/*
 * Turns the current keyframe and its progress into an int: a registered value callback may supply
 * the value, otherwise it is linearly interpolated between the keyframe's start and end values.
 */
package com.calsavik.calendartime;

import java.util.List;

/**
 * Implementation of {@link KeyframeAnimation} which handles an {@link Integer} as the key
 * frame type.
 */
public class IntegerKeyframeAnimation extends KeyframeAnimation<Integer> {

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int getIntValue() {
        return getIntValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both ends are required even when a callback would supply the value.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // The callback receives frame bounds, both values, eased and linear keyframe progress and
        // overall progress; a null reply falls back to interpolation.
        if (valueCallback != null) {
            Integer value = valueCallback.getValueInternal(
                    keyframe.startFrame,
                    keyframe.endFrame,
                    keyframe.startValue,
                    keyframe.endValue,
                    keyframeProgress,
                    getLinearCurrentKeyframeProgress(),
                    getProgress());
            if (value != null) {
                return value;
            }
        }

        // For example start 10, end 20 and progress 0.5 give 15.
        return MiscUtils.lerp(
                keyframe.getStartValueInt(),
                keyframe.getEndValueInt(),
                keyframeProgress);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Boxes the primitive result for the generic API.
        return getIntValue(keyframe, keyframeProgress);
    }
}
