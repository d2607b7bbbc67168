/*
 * Supplies time readings from System.nanoTime(), measured from the moment this class was
 * initialised, and arithmetic on those readings in nanoseconds. Every reading goes through
 * elapsedNanos, so readings share one origin and only differences between them carry meaning.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;

@li8(version = "1.3")
public final class MonotonicTimeSource implements jj9.c {

    @NotNull
    public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();
    /**
     * Captured once, at class initialisation; it is the zero point for every reading.
     */
    public static final long startTime = System.nanoTime();

    @Override
    @NotNull
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }

    /**
     * Subtracting from another nanoTime value keeps the difference correct even if the raw counter
     * wraps.
     */
    private final long elapsedNanos() {
        return System.nanoTime() - startTime;
    }

    @Override
    public ji1 a() {
        return jj9.b.a.f(readNanos());
    }

    public final long plusDuration(long timeReading, long duration) {
        return jj9.b.a.i(fw4.d(timeReading, it2.NANOSECONDS, duration));
    }

    public final long durationBetween(long readingA, long readingB) {
        return fw4.h(readingA, readingB, it2.NANOSECONDS);
    }

    public final long elapsedSince(long timeReading) {
        return fw4.f(elapsedNanos(), timeReading, it2.NANOSECONDS);
    }

    public long readNanos() {
        return jj9.b.a.i(elapsedNanos());
    }
}
