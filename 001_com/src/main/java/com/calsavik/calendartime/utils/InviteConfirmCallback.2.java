package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.NetworkUtils;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ToastUtils;
import com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

/**
 * 邀请好友：网络未连接时所弹对话框的确认回调，再次检查网络后打开邀请弹窗。
 */
public final class InviteConfirmCallback implements DialogUtils.ConfirmCallback2 {
    public final Activity activity;
    public final ScheduleTagTypeModel tagTypeModel;
    public final FriendModel friendModel;
    public final Ref.ObjectRef<InviteFriendListAdapter> mAdapter;

        public InviteConfirmCallback(Activity activity, ScheduleTagTypeModel scheduleTagTypeModel, FriendModel friendModel, Ref.ObjectRef<InviteFriendListAdapter> objectRef) {
            this.activity = activity;
            this.tagTypeModel = scheduleTagTypeModel;
            this.friendModel = friendModel;
            this.mAdapter = objectRef;
        }

        @Override // com.calsavik.calendartime.utils.DialogUtils.ConfirmCallback2
        public void onConfirm() {
            // The network is checked again because the user may have reconnected while the dialog
            // was open. This path opens the invite dialog directly, without the default-tag step.
            if (NetworkUtils.isNetworkAvailable()) {
                CustomDialogUtils customDialogUtils = CustomDialogUtils.INSTANCE;
                Activity activity = this.activity;
                ScheduleTagTypeModel scheduleTagTypeModel = this.tagTypeModel;
                // The tag model must be non-null when confirming.
                Intrinsics.checkNotNull(scheduleTagTypeModel);
                FriendModel friendModel = this.friendModel;
                customDialogUtils.openInviteDialog(activity, scheduleTagTypeModel, 0, friendModel, new InviteSuccessCallback(this.mAdapter, friendModel));
            } else {
                // Still offline: only a toast is shown and the invite is dropped.
                ToastUtils toastUtils = ToastUtils.INSTANCE;
                String string2 = this.activity.getString(R.string.text_network_error_try_again);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                View decorView = this.activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                ToastUtils.INSTANCE.showAnchoredToast(string2, decorView, 1);
            }
        }

        @Override // com.calsavik.calendartime.utils.DialogUtils.ConfirmCallback2
        public void onCancel() {
        }
    }
