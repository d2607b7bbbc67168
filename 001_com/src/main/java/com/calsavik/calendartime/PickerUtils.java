package com.calsavik.calendartime;

public final class PickerUtils {

    /**
     * Both pickers are shared singletons, and each getter returns the same INSTANCE every time.
     */
    @NonNull2
    public static final PrimaryPicker getPrimaryPicker() { return primaryPicker; }

    @NonNull2
    public static final PrimaryPicker primaryPicker = PrimaryPicker.INSTANCE;

    @NonNull2
    public static final SecondaryPicker getSecondaryPicker() { return secondaryPicker; }

    @NonNull2
    public static final SecondaryPicker secondaryPicker = SecondaryPicker.INSTANCE;
}
