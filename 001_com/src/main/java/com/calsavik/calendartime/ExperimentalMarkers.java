/*
 * Empty static methods that only carry version annotations, one of them also marked experimental.
 */
package com.calsavik.calendartime;

public final class ExperimentalMarkers {
    @SinceVersion(version = "1.1")
    public static void markSince11() {}

    @SinceVersion(version = "1.4")
    @ExperimentalSince(markerClass = ExperimentalApiMarker.class)
    public static void markExperimentalSince14() {}

    @SinceVersion(version = "1.1")
    public static void markAlsoSince11() {}
}
