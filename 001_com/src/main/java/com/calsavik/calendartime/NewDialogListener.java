package com.calsavik.calendartime;

import android.app.Dialog;

import com.calsavik.calendartime.widget.weekview.NewCommonDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Both exits from the exceed dialog drop the pending invite code, so the rejected invite is not
 * retried.
 */
public final class NewDialogListener implements NewCommonDialog.ButtonListener {
    @Override
    public void onExceedConfirmed() {
        InviteUtil.INSTANCE.clearInviteCode();
    }

    @Override
    public void onExceedDismissed(@NotNull Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        InviteUtil.INSTANCE.clearInviteCode();
        dialog.dismiss();
    }
}
