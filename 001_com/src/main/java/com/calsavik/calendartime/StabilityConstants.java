/*
 * Holds a single stability constant, STABLE, with value zero.
 */
package com.calsavik.calendartime;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class StabilityConstants {
    public static final int STABLE = 0;
}
