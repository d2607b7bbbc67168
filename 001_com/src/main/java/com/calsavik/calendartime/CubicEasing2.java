/*
 * Cubic easing curves, each mapping elapsed time t in [0, d] to a value that moves from b to b +
 * c.
 */
package com.calsavik.calendartime;

public final class CubicEasing2 {
    // 三次方缓动：t 为已用时间，b 为起始值，c 为变化量，d 为总时长
    public static float easeIn(float t, float b, float c, float d) {
        t /= d;
        return c * t * t * t + b;
    }
    public static float easeOut(float t, float b, float c, float d) {
        t = t / d - 1;
        return c * (t * t * t + 1) + b;
    }

    public static float easeInOut(float t, float b, float c, float d) {
        // Time is counted in half-durations, so t below 1 means the first half; with d = 2 and t =
        // 1 the second branch gives b + c/2, joining the two halves.
        t /= d / 2;
        if (t < 1) {
            return c / 2 * t * t * t + b;
        }
        t -= 2;
        return c / 2 * (t * t * t + 2) + b;
    }
}
