/*
 * Button handler for the group-full notice built by InviteUtil.showInviteResult: both buttons drop
 * the pending invite code, and only the retry path dismisses the dialog itself.
 */
package com.calsavik.calendartime;

import android.app.Dialog;

import com.calsavik.calendartime.widget.weekview.NewCommonDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NewDialogListener implements NewCommonDialog.ButtonListener {
    @Override
    public void onDiscard() {
        InviteUtil.INSTANCE.clearInviteCode();
    }

    @Override
    public void onRetry(@NotNull Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        InviteUtil.INSTANCE.clearInviteCode();
        dialog.dismiss();
    }
}
