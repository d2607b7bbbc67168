/*
 * Handles the dialog shown when exactly one candidate term remains after the current term ends:
 * confirm reports code 3 and cancel reports -2, each with that candidate.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;

import java.util.List;

import kotlin.Unit;

public final class SingleTermChoiceCallback extends Lambda implements Function1 {
    public final Function2<Integer, TermTable, Unit> callback;
    public final List<TermTable> tables;

    public SingleTermChoiceCallback(Function2<? super Integer, ? super TermTable, Unit> cbk, List<TermTable> list) {
        super(1);
        this.callback = (Function2<Integer, TermTable, Unit>) cbk;
        this.tables = list;
    }

    public final void invoke(boolean confirmed) {
        if (confirmed) {
            // first() throws on an empty list; CourseManager creates this callback only when the
            // list holds exactly one term.
            this.callback.invoke(3, CollectionsKt.first(this.tables));
        } else {
            this.callback.invoke(-2, CollectionsKt.first(this.tables));
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }
}
