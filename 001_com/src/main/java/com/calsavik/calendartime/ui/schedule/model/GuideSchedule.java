/*
 * Wraps a ScheduleModel with two mutable flags, whether the entry is a schedule and whether it is
 * checked. The model is fixed at construction, while both flags can be changed through their
 * setters.
 */
package com.calsavik.calendartime.ui.schedule.model;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;

@StabilityInferred(parameters = 0)
public final class GuideSchedule {
    public static final int $stable = 8;
    @NonNull
    private final ScheduleModel model;
    private boolean isSchedule;
    private boolean checked;
    
    public GuideSchedule(@NonNull ScheduleModel model, boolean isSchedule, boolean checked) {
        this.model = model;
        this.isSchedule = isSchedule;
        this.checked = checked;
    }
    
    /**
     * Default-argument constructor: bit 2 defaults isSchedule to true, bit 4 defaults checked to false.
     */
    public GuideSchedule(ScheduleModel model, boolean isSchedule, boolean checked, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 of the mask is not tested, so the model always comes from the argument; for
        // example, a mask of 6 gives isSchedule true and checked false whatever was passed, and a
        // mask of 0 keeps both arguments.
        this(model, (defaultsMask & 2) != 0 ? true : isSchedule, (defaultsMask & 4) != 0 ? false : checked);
    }
    
    public final boolean getChecked() {
        return checked;
    }
    
    @NonNull
    public final ScheduleModel getModel() {
        return model;
    }
    
    public final boolean isSchedule() {
        return isSchedule;
    }
    
    /**
     * Changes only the flag; the wrapped model stays the same object.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
    
    public final void setSchedule(boolean isSchedule) {
        this.isSchedule = isSchedule;
    }
}
