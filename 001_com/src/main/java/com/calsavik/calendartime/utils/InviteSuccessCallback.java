/*
 * Result callback for an invite. On success it repeats the removal and refresh steps of
 * InviteFriendClickListener.sendInvite and then logs an analytics event; on failure it does
 * nothing.
 */
package com.calsavik.calendartime.utils;

import org.greenrobot.eventbus.EventBus;
import com.calsavik.calendartime.Analytics;
import org.greenrobot.eventbus.EventBus;
import com.calsavik.calendartime.Analytics;
import com.calsavik.calendartime.Analytics;
import org.greenrobot.eventbus.EventBus;
import com.calsavik.calendartime.PullCompleteEvent;
import com.calsavik.calendartime.RefreshMessage;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter;
import com.calsavik.calendartime.ui.friend.model.FriendModel;

/**
 * 邀请成功后的回调：从列表移除已邀请好友、发送刷新事件并上报统计。
 */
public final class InviteSuccessCallback implements CustomDialogUtils.InviteResultListener {
    /**
     * Holder read at success time. An empty holder skips the removal, but the events, broadcast
     * and analytics still run.
     */
    public final Ref.ObjectRef<InviteFriendListAdapter> mAdapter;
    public final FriendModel friendModel;

        public InviteSuccessCallback(Ref.ObjectRef<InviteFriendListAdapter> objectRef, FriendModel friendModel) {
            this.mAdapter = objectRef;
            this.friendModel = friendModel;
        }

        @Override // com.calsavik.calendartime.utils.CustomDialogUtils.InviteResultListener
        public void onFailure() {
        }

        @Override // com.calsavik.calendartime.utils.CustomDialogUtils.InviteResultListener
        public void onSuccess() {
            InviteFriendListAdapter adapter = this.mAdapter.element;
            if (adapter != null) {
                adapter.removeFriend(this.friendModel);
            }
            EventBus.getDefault().post(new PullCompleteEvent(false, "", "refresh", false));
            RefreshMessage refreshMessage = new RefreshMessage();
            refreshMessage.setAction("refresh");
            EventBus.getDefault().post(refreshMessage);
            UpdateDataReceiver.Companion.sendUpdateBroadcast();
            Analytics analytics = Analytics.INSTANCE;
            // Logged only after the refresh events and broadcast, under a fixed event name with a
            // readable label.
            Analytics.INSTANCE.onEvent("Invite_Project_Success", "项目邀请协作成功");
        }
    }
