/*
 * Handles two unrelated callbacks, and which one works depends on the constructor used. Built from
 * a three-argument callback and a dialog, it acts as a Function1: calling it passes code 1, the
 * shared persons list from CustomDialogUtils and that dialog to the callback. Built from an
 * activity, a tag, a friend and an adapter reference, it acts as a ConfirmCallback2: onConfirm
 * either opens the invite dialog or shows a network error toast. Each constructor sets the other
 * path's fields to null, so an instance may only be used on the path it was built for.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.functions.Function3;
import android.app.Dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo;

import java.util.List;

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

import kotlin.Unit;

/**
 * Confirm handler for the invite-friend dialog; the int it receives is ignored. Built with a tag and a
 * friend (from InviteConfirmCallback.2), it is the confirm callback of the offline dialog instead.
 */
public final class InviteConfirmCallback extends Lambda implements Function1, DialogUtils.ConfirmCallback2 {
    public final Function3<Integer, List<SharePersonInfo>, Dialog, Unit> $cbk;
    public final Dialog $dialog;
    public final Activity activity;
    public final ScheduleTagTypeModel tagTypeModel;
    public final FriendModel friendModel;
    public final Ref.ObjectRef<InviteFriendListAdapter> mAdapter;

    /**
     * Dialog-confirm form: activity, tag, friend and adapter stay null, so onConfirm would fail on
     * this instance.
     */
    public InviteConfirmCallback(Function3<? super Integer, ? super List<SharePersonInfo>, ? super Dialog, Unit> threeArgCallback, Dialog dialog) {
        super(1);
        this.$cbk = (Function3<Integer, List<SharePersonInfo>, Dialog, Unit>) (Function3) threeArgCallback;
        this.$dialog = dialog;
        this.activity = null;
        this.tagTypeModel = null;
        this.friendModel = null;
        this.mAdapter = null;
    }

    /**
     * Offline-dialog form: $cbk and $dialog stay null, so invoke would fail on this instance.
     */
    public InviteConfirmCallback(Activity activity, ScheduleTagTypeModel scheduleTagTypeModel, FriendModel friendModel, Ref.ObjectRef<InviteFriendListAdapter> objectRef) {
        super(1);
        this.$cbk = null;
        this.$dialog = null;
        this.activity = activity;
        this.tagTypeModel = scheduleTagTypeModel;
        this.friendModel = friendModel;
        this.mAdapter = objectRef;
    }

    /**
     * Kotlin's generic entry point: unboxes the argument as a Number (anything else throws
     * ClassCastException) and returns Unit.
     */
    @Override
    public Object invoke(Object num) {
        invoke(((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
        // The int is ignored and code 1 is always sent; the shared persons list is read at call
        // time, not at construction.
        this.$cbk.invoke(1, CustomDialogUtils.getSharePersons(), this.$dialog);
    }

    @Override // com.calsavik.calendartime.utils.DialogUtils.ConfirmCallback2
    public void onConfirm() {
        // The invite dialog opens only with a network; otherwise a long toast is anchored to the
        // window's decor view.
        if (NetworkUtils.isNetworkAvailable()) {
            CustomDialogUtils customDialogUtils = CustomDialogUtils.INSTANCE;
            Activity activity = this.activity;
            ScheduleTagTypeModel scheduleTagTypeModel = this.tagTypeModel;
            // Throws if this instance was built without a tag; friendModel is passed on unchecked.
            Intrinsics.checkNotNull(scheduleTagTypeModel);
            FriendModel friendModel = this.friendModel;
            // The 0 is openInviteDialog's third argument as given; InviteSuccessCallback receives
            // the same adapter reference and friend.
            customDialogUtils.openInviteDialog(activity, scheduleTagTypeModel, 0, friendModel, new InviteSuccessCallback(this.mAdapter, friendModel));
        } else {
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            String string2 = this.activity.getString(R.string.text_network_error_try_again);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            View decorView = this.activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            ToastUtils.INSTANCE.showAnchoredToast(string2, decorView, 1);
        }
    }

    /**
     * Cancelling the offline dialog has no effect.
     */
    @Override // com.calsavik.calendartime.utils.DialogUtils.ConfirmCallback2
    public void onCancel() {
    }
}
