/*
 * Handles the answer to the dialog shown when several candidate terms remain after the current
 * term ends. On confirm it opens the next-term picker over the candidates, and TermAddedCallback
 * then reports code 3 with the chosen term. On cancel it reports -2 with the first candidate.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;
import android.app.Activity;

import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.utils.CustomDialogUtils;

import java.util.List;

import kotlin.Unit;

public final class MultiTermChoiceCallback extends Lambda implements Function1 {
    public final Activity activity;
    public final Function2<Integer, TermTable, Unit> callback;
    public final List<TermTable> tables;

    public MultiTermChoiceCallback(Activity activity, List<TermTable> list, Function2<? super Integer, ? super TermTable, Unit> cbk) {
        super(1);
        this.activity = activity;
        this.tables = list;
        this.callback = (Function2<Integer, TermTable, Unit>) cbk;
    }

    public final void invoke(boolean confirmed) {
        if (confirmed) {
            CustomDialogUtils.INSTANCE.showNextTermDialog(this.activity, "", this.tables, new TermAddedCallback(this.callback));
        } else {
            this.callback.invoke(-2, CollectionsKt.first(this.tables));
        }
    }

    /**
     * Untyped entry point: the argument must be a Boolean, and the result is always Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }
}
