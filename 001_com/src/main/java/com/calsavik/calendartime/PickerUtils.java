/*
 * Exposes the single PrimaryPicker and SecondaryPicker instances as static fields with matching
 * getters. Both fields are filled from each type's INSTANCE when this class is initialized.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public final class PickerUtils {

    @NonNull
    public static final PrimaryPicker getPrimaryPicker() { return primaryPicker; }

    @NonNull
    public static final PrimaryPicker primaryPicker = PrimaryPicker.INSTANCE;

    @NonNull
    public static final SecondaryPicker getSecondaryPicker() { return secondaryPicker; }

    @NonNull
    public static final SecondaryPicker secondaryPicker = SecondaryPicker.INSTANCE;
}
