/*
 * Fills in the cooperation-invite dialog. It creates an InviteFriendListAdapter in the shared
 * holder, shows either the friend list or the empty-state frame, and wires the clicks on the
 * background, the close icon and the invite row. A click on the invite row loads the user info on
 * a background thread and handles the result on the UI thread. With no user info, it records an
 * analytics event and opens the login screen. Otherwise, a tag whose add time is among the default
 * add times is first saved and read back by its add time before the invite dialog opens, while any
 * other tag opens the dialog directly.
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

import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.Analytics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import kotlin.Pair;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.mine.LoginFragment;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDefaultTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

import java.util.List;

@SourceDebugExtension("""
    SMAP
    CustomDialogUtils.kt
    Kotlin
    *S Kotlin
    *F
    + 1 CustomDialogUtils.kt
    com/calsavik/calendartime/utils/CustomDialogUtils$showCooperationInvite$1
    + 2 fake.kt
    kotlin/jvm/internal/FakeKt
    *L
    1#1,2580:1
    1#2:2581
    *E
    """)
/* compiled from: CustomDialogUtils.kt */
public final class CooperationInviteDialogListener implements CustomDialogUtils.DialogViewListener {

    public final Activity activity;

    /**
     * Filled in bindView; the same holder goes to InviteFriendClickListener, which can therefore
     * reach the adapter created after it.
     */
    public final Ref.ObjectRef<InviteFriendListAdapter> adapter;

    public final List<FriendModel> friendList;

    public final ScheduleTagTypeModel model;

    public CooperationInviteDialogListener(Ref.ObjectRef<InviteFriendListAdapter> objectRef, Activity activity, List<FriendModel> list, ScheduleTagTypeModel scheduleTagTypeModel) {
        this.adapter = objectRef;
        this.activity = activity;
        this.friendList = list;
        this.model = scheduleTagTypeModel;
    }

    @Override
    public void bindView(@NonNull View view, @NonNull final Dialog dialog) {
        Intrinsics.checkNotNullParameter(view, "contentView");
        Intrinsics.checkNotNullParameter(dialog, "dialog");

        // A tap anywhere on the root view closes the dialog, as does the close icon wired at the
        // end.
        view.findViewById(R.id.root_view).setOnClickListener(clicked -> dismissOnRootClick(dialog, clicked));

        final ImageView view2 = (ImageView) view.findViewById(R.id.closeInviteDialog);
        final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.mRlInviteWxFriend);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.mFriendRecView);
        final FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.noFriend);
        Ref.ObjectRef<InviteFriendListAdapter> objectRef = this.adapter;
        Activity activity = this.activity;
        Intrinsics.checkNotNull(activity);
        // The listener takes the holder rather than the adapter because the adapter does not exist
        // yet: it is built on the next line and needs this listener.
        final InviteFriendClickListener listener = new InviteFriendClickListener(frameLayout, this.activity, this.model, this.adapter);
        objectRef.element = new InviteFriendListAdapter(activity, listener);
        recyclerView.setAdapter(this.adapter.element);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));

        // An empty list shows the no-friend frame and leaves the new adapter without items;
        // otherwise the frame is hidden and the adapter gets the friends.
        if (this.friendList.isEmpty()) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
            InviteFriendListAdapter inviteFriendListAdapter = this.adapter.element;
            if (inviteFriendListAdapter != null) {
                inviteFriendListAdapter.replaceFriends(this.friendList);
            }
        }

        relativeLayout.setOnClickListener(clicked -> onWxInviteClick(this.activity, this.model, clicked));

        view2.setOnClickListener(clicked -> dismissOnCloseClick(dialog, clicked));
    }

    public static final void dismissOnRootClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    public static final void onWxInviteClick(Activity activity, ScheduleTagTypeModel model, View view) {
        // The user-info request runs off the UI thread, and its result is handled back on the UI
        // thread.
        ThreadUtils.INSTANCE.runInBackground(() -> loadUserInfo(activity, model));
    }

    public static final void loadUserInfo(Activity activity, ScheduleTagTypeModel model) {
        final UserInfoBean bean = UserManager.INSTANCE.getApiService().loadUserInfo();
        ThreadUtils.INSTANCE.runOnUiThread(() -> onUserInfoLoaded(bean, activity, model));
    }

    public static final void onUserInfoLoaded(UserInfoBean bean, Activity activity, ScheduleTagTypeModel model) {
        // A null result is treated as not logged in: an event is recorded and the login fragment
        // is started instead of the invite.
        if (bean == null) {
            Analytics.INSTANCE.onEvent("LoginPageShow", "其他功能触发");
            ContainerActivity.Companion.start(activity, LoginFragment.class, null);
            return;
        }
        Iterable<String> defaultAddTimes = (Iterable<String>) ScheduleDefaultTagTypeDao.Companion.getDefaultAddTimes();
        Intrinsics.checkNotNull(model);
        // A default tag is saved first; the invite then uses the saved copy
        if (CollectionsKt.contains(defaultAddTimes, model.getAddTime())) {
            // The save runs in the background, and the dialog opens on the UI thread only once the
            // saved copy has been read back.
            ThreadUtils.INSTANCE.runInBackground(() -> saveDefaultTag(model, activity));
        } else {
            CustomDialogUtils.INSTANCE.openInviteDialog(activity, model, 1, null, null);
        }
    }

    public static final void saveDefaultTag(ScheduleTagTypeModel model, Activity activity) {
        ScheduleTagTypeDao dao = CustomDialogUtils.getScheduleTagTypeDao();
        Intrinsics.checkNotNull(model);
        Pair<Integer, String> pairSaveTag = dao.saveTag(model);
        // The first element of the pair must be positive for the invite to open; zero or less
        // stops here with nothing shown, and the second element is the add time used to read the
        // row back.
        if (pairSaveTag.getFirst().intValue() > 0) {
            final ScheduleTagTypeModel tagByAddTime = CustomDialogUtils.getScheduleTagTypeDao().findByAddTime(pairSaveTag.getSecond());
            ThreadUtils.INSTANCE.runOnUiThread(() -> openSavedTagInvite(tagByAddTime, activity));
        }
    }

    public static final void openSavedTagInvite(ScheduleTagTypeModel tagByAddTime, Activity activity) {
        // If no row is found for that add time, no dialog opens.
        if (tagByAddTime != null) {
            CustomDialogUtils.INSTANCE.openInviteDialog(activity, tagByAddTime, 1, null, null);
        }
    }

    public static final void dismissOnCloseClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
