/*
 * Handles the confirm button of the friend-invite dialog. When the signed-in user's uid is
 * non-blank it starts a background re-pull of their schedules, and it dismisses the dialog without
 * waiting; unlike InviteConfirmListener it leaves InviteUtil's pending invite code untouched.
 */
package com.calsavik.calendartime;

import android.app.Dialog;

import com.core.baselibrary.modle.UserInfoModel;
import com.calsavik.calendartime.widget.InviteCommonDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class InviteDismissListener implements InviteCommonDialog.Callback {
    @Override
    public void onConfirm(@NotNull Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        ThreadUtils.INSTANCE.runInBackground(() -> {
            UserInfoModel userModel = UserSessionHelper.INSTANCE.getUserInfo();
            if (userModel != null && userModel.getUid() != null && !StringsKt.isBlank(userModel.getUid())) {
                UserCache.INSTANCE.resetAndPullSchedules(userModel.getUid());
            }
        });

        dialog.dismiss();
    }
}
