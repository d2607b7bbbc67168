/*
 * A Function1 wrapper that ignores its int argument and reports code 2, with the current shared
 * persons list and a null dialog, to a three-argument callback.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.functions.Function3;
import android.app.Dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo;

import java.util.List;

import kotlin.Unit;

public final class ScheduleInviteSkipCallback extends Lambda implements Function1 {
    public final Function3<Integer, List<SharePersonInfo>, Dialog, Unit> $cbk;

    public ScheduleInviteSkipCallback(Function3<? super Integer, ? super List<SharePersonInfo>, ? super Dialog, Unit> threeArgCallback) {
        super(1);
        this.$cbk = (Function3<Integer, List<SharePersonInfo>, Dialog, Unit>) (Function3) threeArgCallback;
    }

    @Override
    public Object invoke(Object num) {
        invoke(((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
        // Unlike the dialog's close icon, which also sends code 2, this path passes no dialog, so
        // a callback handling code 2 must accept null.
        this.$cbk.invoke(2, CustomDialogUtils.getSharePersons(), null);
    }
}
