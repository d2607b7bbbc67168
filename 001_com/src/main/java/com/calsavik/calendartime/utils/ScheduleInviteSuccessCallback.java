/*
 * Handles the result of inviting one friend to a schedule. On success it removes that friend from
 * the shared adapter if one is set. It then posts a PullCompleteEvent and a ScheduleChangedEvent
 * with action update on the default EventBus, refreshes the caller's view and logs an analytics
 * event. A failure changes nothing.
 */
package com.calsavik.calendartime.utils;

import org.greenrobot.eventbus.EventBus;
import com.calsavik.calendartime.Analytics;
import org.greenrobot.eventbus.EventBus;
import com.calsavik.calendartime.Analytics;
import com.calsavik.calendartime.Analytics;
import org.greenrobot.eventbus.EventBus;
import com.calsavik.calendartime.PullCompleteEvent;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ScheduleChangedEvent;
import com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter;
import com.calsavik.calendartime.ui.friend.model.FriendModel;

public final class ScheduleInviteSuccessCallback implements CustomDialogUtils.InviteResultListener {
        /**
         * Read on success, so it holds whatever adapter the binder has stored by then.
         */
        public final Ref.ObjectRef<InviteFriendListAdapter> adapterRef;
        public final FriendModel friend;
        public final CustomDialogUtils.RefreshListener refreshListener;

        public ScheduleInviteSuccessCallback(
            Ref.ObjectRef<InviteFriendListAdapter> adapterRef,
            FriendModel model, CustomDialogUtils.RefreshListener refreshListener
        ) {
            this.adapterRef = adapterRef;
            this.friend = model;
            this.refreshListener = refreshListener;
        }

        @Override
        public void onSuccess() {
            InviteFriendListAdapter adapter = this.adapterRef.element;
            if (adapter != null) {
                adapter.removeFriend(this.friend);
            }

            // Both events are posted before the local refresh listener is called.
            EventBus.getDefault().post(new PullCompleteEvent(false, "", "refresh", false));
            ScheduleChangedEvent refreshEvent = new ScheduleChangedEvent();
            refreshEvent.setAction("update");
            EventBus.getDefault().post(refreshEvent);
            this.refreshListener.onRefresh();
            Analytics.onEvent("Invite_Schedule_Success", "日程邀请协作成功");
        }

        @Override
        public void onFailure() {
        }

}
