/*
 * Handles the term-select dialog opened by ShowTermBeginsCallback: confirm reports code 0 and
 * cancel reports code 1, both with the term that ended.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.calsavik.calendartime.ui.class_schedule.model.TermTable;

import kotlin.Unit;

public final class TermBeginsChoiceCallback extends Lambda implements Function1 {
    public final Function2<Integer, TermTable, Unit> callback;
    public final TermTable table;

    public TermBeginsChoiceCallback(Function2<? super Integer, ? super TermTable, Unit> cbk, TermTable termTable) {
        super(1);
        this.callback = (Function2<Integer, TermTable, Unit>) cbk;
        this.table = termTable;
    }

    public final void invoke(boolean confirmed) {
        if (confirmed) {
            this.callback.invoke(0, this.table);
        } else {
            this.callback.invoke(1, this.table);
        }
    }

    /**
     * Untyped entry point: the argument must be a Boolean, and Unit is always returned.
     */
    @Override
    public Object invoke(Object o) {
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }
}
