/*
 * Decides how to invite a chosen friend to a tag. With no network, it shows a confirm dialog whose
 * answer goes to InviteConfirmCallback. With network, a tag whose addTime is among the default tag
 * addTimes is first saved and reloaded on a background thread, then the invite starts on the UI
 * thread through inviteWithModel. Any other tag goes straight to sendInvite. sendInvite opens the
 * invite dialog; on success it removes the friend from the list and posts refresh events and a
 * broadcast. onListEmpty shows a placeholder layout.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import com.calsavik.calendartime.NetworkUtils;
import kotlin.Pair;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ThreadUtils;
import kotlin.collections.CollectionsKt;
import com.calsavik.calendartime.RefreshMessage;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.PullCompleteEvent;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDefaultTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import androidx.annotation.NonNull;

@SourceDebugExtension("SMAP\nCustomDialogUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$showCooperationInvite$1$customerSet$2\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2580:1\n1#2:2581\n*E\n")
public final class InviteFriendClickListener implements InviteFriendListAdapter.InviteActionCallback {
    public final FrameLayout emptyLayout;
    public final Activity activity;
    public final ScheduleTagTypeModel tagTypeModel;
    /**
     * Holder read only when an invite succeeds, so the adapter may be placed in it after this
     * listener is built; an empty holder skips the removal.
     */
    public final Ref.ObjectRef<InviteFriendListAdapter> mAdapter;

        public InviteFriendClickListener(FrameLayout frameLayout, Activity activity, ScheduleTagTypeModel scheduleTagTypeModel, Ref.ObjectRef<InviteFriendListAdapter> objectRef) {
            this.emptyLayout = frameLayout;
            this.activity = activity;
            this.tagTypeModel = scheduleTagTypeModel;
            this.mAdapter = objectRef;
        }

        @Override // com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter.InviteActionCallback
        public void onListEmpty() {
            // The placeholder is shown once the list reports empty and is never hidden here.
            this.emptyLayout.setVisibility(View.VISIBLE);
        }

        @Override // com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter.InviteActionCallback
        public void onFriendSelected(@NonNull final FriendModel data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // Offline: the invite flow is handed to the confirm dialog and nothing else runs here.
            if (!NetworkUtils.isNetworkAvailable()) {
                DialogUtils.INSTANCE.showConfirmDialog(this.activity, new InviteConfirmCallback(this.activity, this.tagTypeModel, data, this.mAdapter));
                return;
            }
            Iterable<String> defaultAddTimes = (Iterable) ScheduleDefaultTagTypeDao.Companion.getDefaultAddTimes();
            ScheduleTagTypeModel scheduleTagTypeModel = this.tagTypeModel;
            // The tag model must be non-null on the online path; a null tag fails here.
            Intrinsics.checkNotNull(scheduleTagTypeModel);
            // Default tags are matched by their addTime against the list from
            // ScheduleDefaultTagTypeDao.getDefaultAddTimes.
            if (CollectionsKt.contains(defaultAddTimes, scheduleTagTypeModel.getAddTime())) {
                final ScheduleTagTypeModel scheduleTagTypeModel2 = this.tagTypeModel;
                final Activity activity = this.activity;
                final Ref.ObjectRef<InviteFriendListAdapter> objectRef = this.mAdapter;
                // Saving and reloading the tag go through the DAO on a background thread;
                // checkTagAndInvite moves back to the UI thread before the invite dialog opens.
                ThreadUtils.runInBackground(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        InviteFriendClickListener.checkTagAndInvite(scheduleTagTypeModel2, activity, data, objectRef);
                    }
                });
            } else {
                sendInvite(this.activity, data, this.mAdapter, this.tagTypeModel);
            }
        }

        /**
         * Runs on the background thread. saveTag returns a pair whose first value must be positive
         * for the invite to go on. The tag is then reloaded using the pair's second value as an
         * addTime, and the reloaded model, not the original, is used for the invite. A first value
         * of 0 or less ends the flow with no dialog and no message.
         */
        public static final void checkTagAndInvite(ScheduleTagTypeModel scheduleTagTypeModel, Activity activity, FriendModel data, Ref.ObjectRef mAdapter) {
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(mAdapter, "$mAdapter");
            ScheduleTagTypeDao scheduleTagTypeDao = CustomDialogUtils.getScheduleTagTypeDao();
            Intrinsics.checkNotNull(scheduleTagTypeModel);
            Pair<Integer, String> ensureTagExists = scheduleTagTypeDao.saveTag(scheduleTagTypeModel);
            if (((Number) ensureTagExists.getFirst()).intValue() > 0) {
                final ScheduleTagTypeModel mergeTags = CustomDialogUtils.getScheduleTagTypeDao().findByAddTime(ensureTagExists.getSecond());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        InviteFriendClickListener.inviteWithModel(mergeTags, activity, data, mAdapter);
                    }
                });
            }
        }

        /**
         * Runs on the UI thread; a reload that found nothing (null) ends the flow without an
         * invite.
         */
        public static final void inviteWithModel(ScheduleTagTypeModel scheduleTagTypeModel, Activity activity, FriendModel data, Ref.ObjectRef mAdapter) {
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(mAdapter, "$mAdapter");
            if (scheduleTagTypeModel != null) {
                InviteFriendClickListener.sendInvite(activity, data, mAdapter, scheduleTagTypeModel);
            }
        }

        public static final void sendInvite(Activity activity, FriendModel data, Ref.ObjectRef<InviteFriendListAdapter> mAdapter, ScheduleTagTypeModel mTagModel) {
            // On failure nothing happens: the friend stays in the list and no event is posted.
            CustomDialogUtils.INSTANCE.openInviteDialog(activity, mTagModel, 0, data, new CustomDialogUtils.InviteResultListener() {
                @Override // com.calsavik.calendartime.utils.CustomDialogUtils.InviteResultListener
                public void onFailure() {
                }

                @Override // com.calsavik.calendartime.utils.CustomDialogUtils.InviteResultListener
                public void onSuccess() {
                    // On success the friend leaves the list first. Then the PullCompleteEvent and
                    // the RefreshMessage tagged "refresh" are posted, and finally the update
                    // broadcast goes out.
                    PullCompleteEvent pullCompleteEvent = new PullCompleteEvent(false, "", "refresh", false);
                    InviteFriendListAdapter adapter = mAdapter.element;
                    if (adapter != null) {
                        adapter.removeFriend(data);
                    }
                    EventBus.getDefault().post(pullCompleteEvent);
                    RefreshMessage refreshMessage = new RefreshMessage();
                    refreshMessage.setAction("refresh");
                    EventBus.getDefault().post(refreshMessage);
                    UpdateDataReceiver.Companion.sendUpdateBroadcast();
                }
            });
        }
    }
