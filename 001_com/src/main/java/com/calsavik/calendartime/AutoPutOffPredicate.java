/*
 * Predicate over a schedule that answers true only when the schedule does not repeat and its
 * autoPutOff value is exactly 1. A repeat type equal to RepeatType.NONE counts as not repeating.
 * OverdueScheduleDialog passes the shared INSTANCE to removeAll, so such rows are dropped from the
 * overdue list before the sheet is shown.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

public final class AutoPutOffPredicate extends Lambda<Boolean> implements Function1<ScheduleModel, Boolean> {
    public static final AutoPutOffPredicate INSTANCE = new AutoPutOffPredicate();

    public AutoPutOffPredicate() {
        super(1);
    }

    @Override
    @NotNull
    public final Boolean invoke(@NotNull ScheduleModel model) {
        Intrinsics.checkNotNullParameter(model, "it");
        Integer repeatType = model.getRepeatType();
        int value = RepeatType.NONE.getValue();
        boolean z = false;
        // A null repeat type or a null autoPutOff leaves the result false, so those rows are kept.
        if (repeatType != null && repeatType.intValue() == value) {
            Integer autoPutOff = model.getAutoPutOff();
            if (autoPutOff != null && autoPutOff.intValue() == 1) {
                z = true;
            }
        }
        return Boolean.valueOf(z);
    }
}
