/*
 * Fills in the content view of the invite-friend dialog. Tapping the root area or the close icon
 * dismisses the dialog. The share row dismisses it and passes 1 to the caller's callback. The
 * binder builds an InviteFriendListAdapter around a FriendInviteListener and loads the given
 * friends into it. The new adapter is stored in the shared Ref holder before the list is bound, so
 * the listener, which reads the same holder, removes picked friends from this very adapter.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter;
import com.calsavik.calendartime.ui.friend.model.FriendModel;

import java.util.List;

import kotlin.Unit;

public final class InviteFriendDialogBinder implements CustomDialogUtils.DialogViewListener {
        /**
         * Shared with FriendInviteListener. It is set in bindView and holds nothing useful until
         * then.
         */
        public final Ref.ObjectRef<InviteFriendListAdapter> adapterRef;
        public final Activity activity;
        public final List<FriendModel> friends;
        public final CustomDialogUtils.RefreshListener refreshListener;
        public final Function1<Integer, Unit> callback;

        public InviteFriendDialogBinder(
            Ref.ObjectRef<InviteFriendListAdapter> adapterRef,
            Activity activity,
            List<FriendModel> list,
            CustomDialogUtils.RefreshListener refreshListener,
            Function1<? super Integer, Unit> callback
        ) {
            this.adapterRef = adapterRef;
            this.activity = activity;
            this.friends = list;
            this.refreshListener = refreshListener;
            this.callback = (Function1<Integer, Unit>) callback;
        }

        private static final void dismissDialog(Dialog dialog, View view) {
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            dialog.dismiss();
        }

        /**
         * Dismisses first, then calls the callback with 1, so the callback runs with the dialog
         * already closed.
         */
        public static final void onWxInviteClick(Dialog dialog, Function1<? super Integer, Unit> cbk, View view) {
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            Intrinsics.checkNotNullParameter(cbk, "$cbk");
            dialog.dismiss();
            cbk.invoke(1);
        }

        private static final void onCloseClick(Dialog dialog, View view) {
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            dialog.dismiss();
        }

        @Override
        public void bindView(@NonNull View contentView, @NonNull Dialog dialog) {
            Intrinsics.checkNotNullParameter(contentView, "contentView");
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            // A tap anywhere on the root view closes the dialog, the same as the close icon.
            contentView.findViewById(R.id.root_view).setOnClickListener(v -> dismissDialog(dialog, v));
            ImageView closeDialog = contentView.findViewById(R.id.closeInviteDialog);
            RelativeLayout wxRl = contentView.findViewById(R.id.mRlInviteWxFriend);
            RecyclerView mRecyView = contentView.findViewById(R.id.mFriendRecView);
            FrameLayout noFriend = contentView.findViewById(R.id.noFriend);
            Ref.ObjectRef<InviteFriendListAdapter> ref = this.adapterRef;
            Activity activity = this.activity;
            // The adapter needs a non-null activity. A null one throws here, before the list or
            // the remaining buttons are wired.
            Intrinsics.checkNotNull(activity);
            // The holder is written before setAdapter reads it back, so the RecyclerView and the
            // listener share one adapter.
            ref.element = new InviteFriendListAdapter(activity, new FriendInviteListener(noFriend, this.adapterRef, this.refreshListener));
            mRecyView.setAdapter(this.adapterRef.element);
            mRecyView.setLayoutManager(new LinearLayoutManager(this.activity));
            // An empty list only shows the placeholder and gives the adapter no items. A non-empty
            // list hides the placeholder and hands the whole list to the adapter. The placeholder
            // can be shown again later through the listener's onListEmpty.
            if (this.friends.isEmpty()) {
                noFriend.setVisibility(View.VISIBLE);
            } else {
                noFriend.setVisibility(View.GONE);
                InviteFriendListAdapter adapter = this.adapterRef.element;
                if (adapter != null) {
                    adapter.replaceFriends(this.friends);
                }
            }
            wxRl.setOnClickListener(v -> onWxInviteClick(dialog, this.callback, v));
            closeDialog.setOnClickListener(v -> onCloseClick(dialog, v));
        }

}
