/*
 * Fills in the content view of the schedule cooperation invite dialog. A ShareInviteHelper
 * obtained from Internationalization lays out the share header row, and the invite label gets a 15
 * dp share icon. The binder builds an InviteFriendListAdapter whose ScheduleShareInviteListener
 * starts a per-friend schedule invite on selection. The share row instead opens the same invite
 * dialog with no friend, passing 1 where the friend path passes 0. Both paths share the Ref
 * holders: the adapter holder lets the listener remove invited friends from this adapter, and the
 * shareClassAddTime holder keeps the latest tag name, which later invites receive and each tag
 * choice overwrites.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.CommonExtKt;
import kotlin.jvm.functions.Function1;
import com.calsavik.calendartime.Internationalization;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ShareInviteHelper;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;

import java.util.List;

import kotlin.Unit;

@SourceDebugExtension({"SMAP\nCustomDialogUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$showScheduleCooperationInvite$1\n+ 2 Internationalization.kt\ncom/zjzy/calendartime/ui/base/Internationalization\n*L\n1#1,2580:1\n27#2,2:2581\n*S KotlinDebug\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$showScheduleCooperationInvite$1\n*L\n681#1:2581,2\n*E\n"})
public final class ScheduleCooperationInviteBinder implements CustomDialogUtils.DialogViewListener {
        public final Activity activity;
        public final Ref.ObjectRef<InviteFriendListAdapter> adapterRef;
        public final List<FriendModel> friends;
        public final ScheduleModel scheduleModel;
        public final UncomingScheduleModel uncomingScheduleModel;
        // Mutable tag name shared with the listener and the tag picker. Each reads it when an
        // invite dialog opens, and both write the chosen tag back.
        public final Ref.ObjectRef<String> shareClassAddTime;
        public final int classHour;
        public final ScheduleSubModel subModel;
        public final CustomDialogUtils.RefreshListener refreshListener;
        // Called with each newly chosen tag name after the shared holder has been updated.
        public final Function1<String, Unit> onTagChange;

        public ScheduleCooperationInviteBinder(
            Activity activity,
            Ref.ObjectRef<InviteFriendListAdapter> adapterRef,
            List<FriendModel> list,
            ScheduleModel scheduleModel,
            UncomingScheduleModel uncomingScheduleModel,
            Ref.ObjectRef<String> shareClassAddTime,
            int classHour,
            ScheduleSubModel subModel,
            CustomDialogUtils.RefreshListener refreshListener,
            Function1<? super String, Unit> onTagChange
        ) {
            this.activity = activity;
            this.adapterRef = adapterRef;
            this.friends = list;
            this.scheduleModel = scheduleModel;
            this.uncomingScheduleModel = uncomingScheduleModel;
            this.shareClassAddTime = shareClassAddTime;
            this.classHour = classHour;
            this.subModel = subModel;
            this.refreshListener = refreshListener;
            this.onTagChange = (Function1<String, Unit>) onTagChange;
        }

        @Override
        public void bindView(@NonNull View contentView, @NonNull Dialog dialog) {
            Intrinsics.checkNotNullParameter(contentView, "contentView");
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            contentView.findViewById(R.id.root_view).setOnClickListener(v -> dismissDialog(dialog, v));
            ImageView closeDialog = contentView.findViewById(R.id.closeInviteDialog);
            RelativeLayout wxRl = contentView.findViewById(R.id.mRlInviteWxFriend);
            TextView inviteFriend = contentView.findViewById(R.id.mInviteFriendTV);
            RecyclerView mRecyView = contentView.findViewById(R.id.mFriendRecView);
            FrameLayout noFriend = contentView.findViewById(R.id.noFriend);
            ShareInviteHelper savedValue = Internationalization.INSTANCE.getImplementation(ShareInviteHelper.class, false);
            Intrinsics.checkNotNull(wxRl);
            Intrinsics.checkNotNull(inviteFriend);
            // The helper receives the row and label before this binder adds the icon and the row's
            // click listener. The listener set below therefore replaces any click listener the
            // helper put on the row, and the icon replaces any compound drawables on the label.
            savedValue.bindHeader(wxRl, inviteFriend);
            Context context = this.activity;
            // With a null activity the icon step is skipped, and the label keeps whatever
            // drawables it had.
            if (context != null) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.invite_icon_share);
                Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(...)");
                // setCompoundDrawables sizes the drawable by its bounds, so they must be set
                // first. The bounds (0, 0, w, w), with w being 15 dp converted to pixels and
                // truncated to int, give a square anchored at the top left.
                drawable.setBounds(0, 0, (int)CommonExtKt.dipToPxFloat(15.0F), (int)CommonExtKt.dipToPxFloat(15.0F));
                inviteFriend.setCompoundDrawables(drawable, null, null, null);
            }

            Ref.ObjectRef<InviteFriendListAdapter> ref = this.adapterRef;
            Activity activity = this.activity;
            // The adapter requires a non-null activity. A null one throws here, before the list,
            // share row or close icon are wired.
            Intrinsics.checkNotNull(activity);
            // Stored in the holder before setAdapter reads it, so the listener, which reads the
            // same holder, removes invited friends from this adapter.
            ref.element = new InviteFriendListAdapter(activity, new ScheduleShareInviteListener(
                noFriend, 
                this.activity, 
                this.scheduleModel, 
                this.uncomingScheduleModel, 
                this.shareClassAddTime, 
                this.classHour, 
                this.subModel, 
                this.adapterRef, 
                this.refreshListener, 
                this.onTagChange));
            mRecyView.setAdapter(this.adapterRef.element);
            mRecyView.setLayoutManager(new LinearLayoutManager(this.activity));
            // An empty list only shows the placeholder. Otherwise the placeholder is hidden and
            // the full list is handed to the adapter.
            if (this.friends.isEmpty()) {
                noFriend.setVisibility(View.VISIBLE);
            } else {
                noFriend.setVisibility(View.GONE);
                InviteFriendListAdapter adapter = this.adapterRef.element;
                if (adapter != null) {
                    adapter.replaceFriends(this.friends);
                }
            }

            // The share row invites without choosing a friend. It passes the current tag and class
            // hour, and the chosen tag is written back through the same holder the list listener
            // reads.
            wxRl.setOnClickListener(v -> openTagPicker(
                this.activity, 
                this.scheduleModel, 
                this.uncomingScheduleModel, 
                this.shareClassAddTime, 
                this.classHour, 
                this.subModel, 
                this.onTagChange, 
                v));
            closeDialog.setOnClickListener(v -> onCloseClick(dialog, v));
        }

        private static final void dismissDialog(Dialog dialog, View view) {
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            dialog.dismiss();
        }

        // Opens the schedule invite dialog with no friend, mode 1 and no result listener, seeded
        // with the tag currently in the holder. The callback stores the chosen tag before
        // notifying onTagChange, so a handler that reads the holder already sees the new value.
        public static final void openTagPicker(
            Activity activity,
            ScheduleModel scheduleModel,
            UncomingScheduleModel uncomingScheduleModel,
            Ref.ObjectRef<String> shareClassAddTime,
            int classHour,
            ScheduleSubModel subModel,
            Function1<? super String, Unit> onTagChange,
            View it
        ) {
            Intrinsics.checkNotNullParameter(shareClassAddTime, "$shareClassAddTime");
            Intrinsics.checkNotNullParameter(onTagChange, "$onTagChange");
            CustomDialogUtils.INSTANCE.showScheduleInviteDialog(
                activity, 
                scheduleModel, 
                uncomingScheduleModel, 
                null, 
                1, 
                shareClassAddTime.element, 
                classHour, 
                null, subModel, 
                boardTagName -> {
                    shareClassAddTime.element = boardTagName;
                    onTagChange.invoke(boardTagName);
                    return Unit.INSTANCE;
                });
        }

        public static final void onCloseClick(Dialog dialog, View it) {
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            dialog.dismiss();
        }
    }
