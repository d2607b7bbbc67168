/*
 * Handles the confirm button of an invite dialog: it drops InviteUtil's pending invite code,
 * starts a background re-pull of the signed-in user's schedules, and closes the dialog at once
 * without waiting for that work.
 */
package com.calsavik.calendartime;

import android.app.Dialog;

import com.core.baselibrary.modle.UserInfoModel;
import com.calsavik.calendartime.widget.InviteCommonDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class InviteConfirmListener implements InviteCommonDialog.Callback {
    /**
     * Runs on a worker thread; a missing user, a null uid or a blank uid skips the re-pull.
     */
    private static void clearUserUid() {
        UserInfoModel userModel = UserSessionHelper.INSTANCE.getUserInfo();
        if (userModel != null && userModel.getUid() != null && !StringsKt.isBlank(userModel.getUid())) {
            UserCache.INSTANCE.resetAndPullSchedules(userModel.getUid());
        }
    }

    @Override
    public void onConfirm(@NotNull Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        InviteUtil.INSTANCE.clearInviteCode();

        ThreadUtils.INSTANCE.runInBackground(() -> clearUserUid());

        dialog.dismiss();
    }
}
