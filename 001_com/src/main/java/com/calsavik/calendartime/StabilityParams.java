/*
 * Holds a single constant, paramCount, set to zero.
 */
package com.calsavik.calendartime;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class StabilityParams {
    public static final int paramCount = 0;
}
