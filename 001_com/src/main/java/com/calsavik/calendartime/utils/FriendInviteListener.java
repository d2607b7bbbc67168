/*
 * Reacts to actions on the invite-friend list. When the list runs empty, it shows the empty-state
 * view. When a friend is picked, it turns that friend into a SharePersonInfo with the join role
 * and appends it to the shared person list kept by CustomDialogUtils. It then removes the friend
 * from the adapter and calls the refresh listener. The adapter is read through a shared Ref
 * holder, so the instance the binder places there later is the one used, and a null value in the
 * holder only skips the removal.
 */
package com.calsavik.calendartime.utils;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo;

public final class FriendInviteListener implements InviteFriendListAdapter.InviteActionCallback {
        public final FrameLayout emptyView;
        /**
         * Holder filled by the dialog binder after this listener is built. It is read at selection
         * time, not at construction.
         */
        public final Ref.ObjectRef<InviteFriendListAdapter> adapterRef;
        public final CustomDialogUtils.RefreshListener refreshListener;

        public FriendInviteListener(
            FrameLayout layout,
            Ref.ObjectRef<InviteFriendListAdapter> adapterRef,
            CustomDialogUtils.RefreshListener refreshListener
        ) {
            this.emptyView = layout;
            this.adapterRef = adapterRef;
            this.refreshListener = refreshListener;
        }

        @Override
        public void onListEmpty() {
            this.emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFriendSelected(@NonNull FriendModel data) {
            Intrinsics.checkNotNullParameter(data, "data");
            ThreadUtils.INSTANCE.runOnUiThread(() -> {
                // Starts from a record with every field null and the last one zero. Only the name,
                // ID, photo and role are set below.
                SharePersonInfo sharePersonInfo = new SharePersonInfo(null, null, null, null, null, null, null, 0);
                sharePersonInfo.setNickName(data.getNickName());
                sharePersonInfo.setUserID(data.getUserID());
                sharePersonInfo.setPhotoUrl(data.getPhotoUrl());
                sharePersonInfo.setRole(ScheduleTagTypeDao.TagRole.JOIN.getValue());
                // The person is added to the shared list before the adapter removal and refresh
                // are scheduled, so the refresh sees the new entry. The adapter backs a view, so
                // it changes on the main thread.
                CustomDialogUtils.getSharePersons().add(sharePersonInfo);
                ThreadUtils.INSTANCE.runOnUiThread(() -> {
                    InviteFriendListAdapter adapter = this.adapterRef.element;
                    if (adapter != null) {
                        adapter.removeFriend(data);
                    }
                    // Runs whether or not an adapter was present, so the caller's view still
                    // refreshes when the removal was skipped.
                    this.refreshListener.onRefresh();
                });
            });
        }

}
