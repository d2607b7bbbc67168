/*
 * Predicate that answers true only for schedules whose finished value is exactly 0.
 * OverdueScheduleDialog filters the expanded day's schedules with its shared INSTANCE before
 * querying overdue rows.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

public final class UnfinishedPredicate extends Lambda<Boolean> implements Function1<ScheduleModel, Boolean> {
    public static final UnfinishedPredicate INSTANCE = new UnfinishedPredicate();

    public UnfinishedPredicate() {
        super(1);
    }

    @Override
    @NotNull
    public final Boolean invoke(@NotNull ScheduleModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Integer finished = it.getFinished();
        // A null finished value yields false, so that schedule is left out of the unfinished set.
        return Boolean.valueOf(finished != null && finished.intValue() == 0);
    }
}
