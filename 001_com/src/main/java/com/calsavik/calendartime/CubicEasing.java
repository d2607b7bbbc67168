/*
 * Cubic easing curves in t, b, c, d form: t=0 yields b and t=d yields b+c for each of the three
 * variants.
 */
package com.calsavik.calendartime;

public class CubicEasing implements EasingFunction {
    @Override
    public double easeIn(double t, double b, double c, double d) {
        return (c * (t /= d) * t * t) + b;
    }

    @Override
    public double easeOut(double t, double b, double c, double d) {
        return (c * ((t = (t / d) - 1) * t * t + 1)) + b;
    }

    @Override
    public double easeInOut(double t, double b, double c, double d) {
        // Halving d splits the curve at the midpoint; e.g. t=3, d=4 gives t=1.5, so the second
        // branch returns 0.9375c+b.
        if ((t /= d / 2) < 1) return c / 2 * t * t * t + b;
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }
}
