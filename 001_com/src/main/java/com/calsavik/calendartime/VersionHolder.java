/*
 * Holds a single integer constant, VERSION, and nothing else.
 */
package com.calsavik.calendartime;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class VersionHolder {
    public static final int VERSION = 0;
}
