/*
 * Reacts to actions on the schedule cooperation friend list. An empty list shows the placeholder
 * view. Picking a friend opens the schedule invite dialog for that friend in mode 0, seeded with
 * the tag in the shared holder. The dialog is given a ScheduleInviteSuccessCallback that, on
 * success, removes the friend from the adapter in the shared holder and refreshes. Tag choices
 * made in that dialog are written back to the holder before onTagChange is called, so the next
 * invite, opened from either the list or the share row, starts with that tag.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;

import kotlin.Unit;

public final class ScheduleShareInviteListener implements InviteFriendListAdapter.InviteActionCallback {
        public final FrameLayout emptyView;
        public final Activity activity;
        public final ScheduleModel scheduleModel;
        public final UncomingScheduleModel uncomingScheduleModel;
        /**
         * Shared with the binder's share row. It is read when a dialog opens and overwritten by
         * each tag choice.
         */
        public final Ref.ObjectRef<String> shareClassAddTime;
        public final int classHour;
        public final ScheduleSubModel subModel;
        public final Ref.ObjectRef<InviteFriendListAdapter> adapterRef;
        public final CustomDialogUtils.RefreshListener refreshListener;
        public final Function1<String, Unit> onTagChange;

        public ScheduleShareInviteListener(
            FrameLayout layout,
            Activity activity,
            ScheduleModel scheduleModel,
            UncomingScheduleModel uncomingScheduleModel,
            Ref.ObjectRef<String> shareClassAddTime,
            int classHour,
            ScheduleSubModel subModel,
            Ref.ObjectRef<InviteFriendListAdapter> adapterRef,
            CustomDialogUtils.RefreshListener refreshListener,
            Function1<? super String, Unit> onTagChange
        ) {
            this.emptyView = layout;
            this.activity = activity;
            this.scheduleModel = scheduleModel;
            this.uncomingScheduleModel = uncomingScheduleModel;
            this.shareClassAddTime = shareClassAddTime;
            this.classHour = classHour;
            this.subModel = subModel;
            this.adapterRef = adapterRef;
            this.refreshListener = refreshListener;
            this.onTagChange = (Function1<String, Unit>) onTagChange;
        }

        @Override
        public void onListEmpty() {
            this.emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFriendSelected(@NonNull FriendModel data) {
            Intrinsics.checkNotNullParameter(data, "data");
            ThreadUtils.INSTANCE.runOnUiThread(() -> {
                // The dialog call is scheduled by runOnUiThread and then handed to
                // runInBackground. Unlike the plain friend list, the selected friend stays in the
                // list until the success callback removes it.
                ThreadUtils.INSTANCE.runInBackground(() -> {
                    CustomDialogUtils.INSTANCE.showScheduleInviteDialog(
                        this.activity,
                        this.scheduleModel,
                        this.uncomingScheduleModel,
                        data,
                        0,
                        this.shareClassAddTime.element,
                        this.classHour,
                        new ScheduleInviteSuccessCallback(this.adapterRef, data, this.refreshListener),
                        this.subModel,
                        boardTagName -> {
                            this.shareClassAddTime.element = boardTagName;
                            this.onTagChange.invoke(boardTagName);
                            return Unit.INSTANCE;
                        });
                });
            });
        }
}
