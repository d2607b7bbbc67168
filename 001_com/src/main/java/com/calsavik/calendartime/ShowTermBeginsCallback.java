/*
 * Handles the dialog for an odd-tagged term that ended less than six months ago when no later term
 * remains. Cancel reports -2 with the term. On confirm, if the current term text equals the
 * localized text_last_term string, it reports 2. Otherwise it finds the next term's type through
 * CourseManager.resolveTermTagAndName and opens a term-select dialog titled with that type.
 * TermBeginsChoiceCallback then turns the answer into 0 or 1.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

import android.app.Activity;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.utils.CustomDialogUtils;

import kotlin.Unit;

@SourceDebugExtension("SMAP\nCourseManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CourseManager.kt\ncom/zjzy/calendartime/ui/class_schedule/CourseManager$showTermBegins$1\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,513:1\n1282#2,2:514\n*S KotlinDebug\n*F\n+ 1 CourseManager.kt\ncom/zjzy/calendartime/ui/class_schedule/CourseManager$showTermBegins$1\n*L\n344#1:514,2\n*E\n")
public final class ShowTermBeginsCallback extends Lambda implements Function1 {
    public final Activity activity;
    public final Function2<Integer, TermTable, Unit> callback;
    public final TermTable table;

    public ShowTermBeginsCallback(Function2<? super Integer, ? super TermTable, Unit> cbk, TermTable termTable, Activity activity) {
        super(1);
        this.callback = (Function2<Integer, TermTable, Unit>) cbk;
        this.table = termTable;
        this.activity = activity;
    }

    public final void invoke(boolean confirmed) {
        if (!confirmed) {
            this.callback.invoke(-2, this.table);
            return;
        }
        if (Intrinsics.areEqual(NumberFormatter.INSTANCE.getCurrent().getTermText(), ZjzyApplication.Companion.getContext().getString(R.string.text_last_term))) {
            this.callback.invoke(2, this.table);
            return;
        }
        TermType termType = null;
        // Linear search for the TermType whose code equals the next term's code;
        // resolveTermTagAndName runs again for each type it tries, and each run can query every
        // stored term.
        for (TermType termType2 : TermType.values()) {
            if (termType2.getCode() == ((Number) CourseManager.INSTANCE.resolveTermTagAndName(this.table).getFirst()).intValue()) {
                termType = termType2;
                break;
            }
        }
        CustomDialogUtils customDialogUtils = CustomDialogUtils.INSTANCE;
        Activity activity = this.activity;
        // checkNotNull throws when no TermType has that code, and then no dialog is shown.
        Intrinsics.checkNotNull(termType);
        String name = termType.getTitle();
        customDialogUtils.showTermSelectDialog(activity, name, new TermBeginsChoiceCallback(this.callback, this.table));
    }

    @Override
    public Object invoke(Object o) {
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }
}
