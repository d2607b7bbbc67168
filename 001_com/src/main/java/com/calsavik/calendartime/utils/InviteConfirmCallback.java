package com.calsavik.calendartime.utils;

import kotlin.jvm.functions.Function3;
import android.app.Dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo;

import java.util.List;

import kotlin.Unit;

/**
 * Confirm handler for the invite-friend dialog; the int it receives is ignored.
 */
public final class InviteConfirmCallback extends Lambda implements Function1 {
    public final Function3<Integer, List<SharePersonInfo>, Dialog, Unit> $cbk;
    public final Dialog $dialog;

    public InviteConfirmCallback(Function3<? super Integer, ? super List<SharePersonInfo>, ? super Dialog, Unit> threeArgCallback, Dialog dialog) {
        super(1);
        this.$cbk = (Function3<Integer, List<SharePersonInfo>, Dialog, Unit>) (Function3) threeArgCallback;
        this.$dialog = dialog;
    }

    @Override
    public Object invoke(Object num) {
        // The boxed argument must be a Number, or the cast throws.
        invoke(((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
        // Always reports action 1 with the whole current shared list and the dialog that opened
        // the flow.
        this.$cbk.invoke(1, CustomDialogUtils.getSharePersons(), this.$dialog);
    }
}
