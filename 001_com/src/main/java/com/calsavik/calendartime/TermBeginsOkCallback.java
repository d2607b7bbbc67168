/*
 * Handles the dialog for an odd-tagged term that ended six months or more ago when no later term
 * remains; whatever the answer, it reports code 2 with that term.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.calsavik.calendartime.ui.class_schedule.model.TermTable;

import kotlin.Unit;

public final class TermBeginsOkCallback extends Lambda implements Function1 {
    public final Function2<Integer, TermTable, Unit> callback;
    public final TermTable table;

    public TermBeginsOkCallback(Function2<? super Integer, ? super TermTable, Unit> cbk, TermTable termTable) {
        super(1);
        this.callback = (Function2<Integer, TermTable, Unit>) cbk;
        this.table = termTable;
    }

    @Override
    public Object invoke(Object o) {
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * confirmed is not read, so confirm and cancel lead to the same report.
     */
    public final void invoke(boolean confirmed) {
        this.callback.invoke(2, this.table);
    }
}
