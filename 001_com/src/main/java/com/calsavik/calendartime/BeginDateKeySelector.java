/*
 * Sort-key function that maps a term to its negated begin date, so an ascending sort on this key
 * puts the newest term first.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.calsavik.calendartime.ui.class_schedule.model.TermTable;

public final class BeginDateKeySelector extends Lambda<Comparable<?>> implements Function1<TermTable, Comparable<?>> {
    public static final BeginDateKeySelector INSTANCE = new BeginDateKeySelector();

    public BeginDateKeySelector() {
        super(1);
    }

    @Override
    @Nullable
    public final Comparable<?> invoke(@NotNull TermTable termTable) {
        Intrinsics.checkNotNullParameter(termTable, "it");
        Long beginDate = termTable.getBeginDate();
        // A null begin date becomes key 0, which sorts after every positive date; e.g. begin dates
        // 100 and 200 give keys -100 and -200, so the 200 term comes first.
        return Long.valueOf(-(beginDate != null ? beginDate.longValue() : 0L));
    }
}
