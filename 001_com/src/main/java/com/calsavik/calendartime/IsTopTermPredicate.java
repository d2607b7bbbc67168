/*
 * Sort-key function for a term that is true when termTop is 1 and false otherwise.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.calsavik.calendartime.ui.class_schedule.model.TermTable;

public final class IsTopTermPredicate extends Lambda<Comparable<?>> implements Function1<TermTable, Comparable<?>> {
    public static final IsTopTermPredicate INSTANCE = new IsTopTermPredicate();

    public IsTopTermPredicate() {
        super(1);
    }

    @Override
    @Nullable
    public final Comparable<?> invoke(@NotNull TermTable termTable) {
        Intrinsics.checkNotNullParameter(termTable, "it");
        Integer termTop = termTable.getTermTop();
        // A null termTop counts as false. Booleans order false before true, so in CourseManager's
        // compareBy the unpinned terms sort ahead of the pinned ones.
        return Boolean.valueOf(termTop != null && termTop.intValue() == 1);
    }
}
