/*
 * Mutable holder for a nullable ScheduleModel and a nullable UncomingScheduleModel, with getters
 * and setters that store and return the references without checks. The no-argument constructor
 * goes through the bitmask constructor so that both fields default to null.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;

@StabilityInferred(parameters = 0)
public final class ScheduleHolder {
    public static final int $stable = 8;

    @Nullable
    public ScheduleModel schedule;

    @Nullable
    public UncomingScheduleModel uncomingSchedule;

    public ScheduleHolder() {
        // Mask 3 sets bits 1 and 2, so both arguments are replaced by null.
        this((ScheduleModel) null, (UncomingScheduleModel) null, 3, (DefaultConstructorMarker) null);
    }

    @Nullable
    public final ScheduleModel getSchedule() {
        return this.schedule;
    }

    @Nullable
    public final UncomingScheduleModel getUncomingSchedule() {
        return this.uncomingSchedule;
    }

    public final void setSchedule(@Nullable ScheduleModel scheduleModel) {
        this.schedule = scheduleModel;
    }

    public final void setUncomingSchedule(@Nullable UncomingScheduleModel uncomingScheduleModel) {
        this.uncomingSchedule = uncomingScheduleModel;
    }

    public ScheduleHolder(@Nullable ScheduleModel scheduleModel, @Nullable UncomingScheduleModel uncomingScheduleModel) {
        this.schedule = scheduleModel;
        this.uncomingSchedule = uncomingScheduleModel;
    }

    public /* synthetic */ ScheduleHolder(ScheduleModel scheduleModel, UncomingScheduleModel uncomingScheduleModel, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit in i swaps the matching argument for null, bit 1 for scheduleModel and bit
        // 2 for uncomingScheduleModel; for example, i = 2 keeps scheduleModel and sets the other
        // field to null.
        this((i & 1) != 0 ? null : scheduleModel, (i & 2) != 0 ? null : uncomingScheduleModel);
    }
}
