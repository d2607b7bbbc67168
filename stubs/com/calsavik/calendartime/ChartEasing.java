// Stand-in for MPAndroidChart's Easing (not served by any registry), under the name the app's ChartAnimator uses:
// the easing curve an animation phase follows; DEFAULT is linear.
package com.calsavik.calendartime;

import android.animation.TimeInterpolator;

public class ChartEasing {
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction DEFAULT = input -> input;
}
