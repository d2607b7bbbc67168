/*
 * Static helper that builds a platform WindowInsetsAnimation from an insets type mask, an
 * interpolator and a duration in milliseconds.
 */
package com.calsavik.calendartime;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class WindowInsetsAnimationFactory {
    public static WindowInsetsAnimation create(int typeMask, Interpolator interpolator, long durationMillis) {
        // This platform constructor exists only from Android API level 30, so callers must check
        // the SDK version first.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
