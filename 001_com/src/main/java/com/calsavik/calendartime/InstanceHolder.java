/*
 * Holds one shared InstanceHolder, created eagerly when the class initializes.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public final class InstanceHolder {
    @NonNull
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
