/*
 * Builds the schedule cooperation dialog. bindView finds the views, puts icons on the two invite
 * rows, loads the current assistant persons into a vertical list and sets up four click handlers.
 * Tapping the root or the close icon dismisses the dialog, and the share row opens the schedule
 * invite dialog. The friend row reads friends and share persons on a background thread, then hands
 * them to AssistPersonsRunnable on the UI thread. The tag text lives in a shared Ref.ObjectRef, so
 * each handler reads the value it holds when the handler runs, not a copy taken at bind time.
 */
package com.calsavik.calendartime.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.Analytics;
import com.calsavik.calendartime.CommonExtKt;
import com.calsavik.calendartime.ColorUtils;
import kotlin.jvm.functions.Function1;
import com.calsavik.calendartime.Internationalization;
import com.calsavik.calendartime.DatabaseManager;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ThreadUtils;
import kotlin.collections.CollectionsKt;
import com.calsavik.calendartime.ShareInviteHelper;
import com.calsavik.calendartime.ui.friend.dao.FriendDao;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAssistMemberAdapter;
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao;
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel;
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

@SourceDebugExtension("SMAP\nCustomDialogUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$showCooperationManager$1\n+ 2 Internationalization.kt\ncom/zjzy/calendartime/ui/base/Internationalization\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 4 Runnable.kt\nkotlinx/coroutines/RunnableKt\n*L\n1#1,2580:1\n27#2,2:2581\n1549#3:2583\n1620#3,3:2584\n1549#3:2587\n1620#3,3:2588\n17#4:2591\n*S KotlinDebug\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$showCooperationManager$1\n*L\n291#1:2581,2\n311#1:2583\n311#1:2584,3\n314#1:2587\n314#1:2588,3\n319#1:2591\n*E\n")
public final class CooperationManagerDialogView implements CustomDialogUtils.DialogViewListener {
    public final Activity activity;
    public final ScheduleModel scheduleModel;
    /**
     * Shared, mutable holder for the current tag text; a value stored in element after bindView is
     * seen by later clicks, because every handler reads element at call time.
     */
    public final Ref.ObjectRef<String> shareClassAddTime;
    /**
     * Used only by the AssistPersonSelectListener created in bindView; type, by contrast, goes to
     * both invite handlers.
     */
    public final int index;
    public final int type;
    /**
     * Forwarded to both invite flows; the share flow wraps it together with shareClassAddTime in
     * an AssistNameLambda.
     */
    public final Function1<String, Unit> onTagChange;


    /**
     * Only stores its arguments; the cast of onTagChange narrows the wildcard bound, since a
     * function accepting any supertype of String accepts a String.
     */
    public CooperationManagerDialogView(Activity activity, ScheduleModel scheduleModel, Ref.ObjectRef<String> shareClassAddTime, int index, int type, Function1<? super String, Unit> onTagChange) {
        this.activity = activity;
        this.scheduleModel = scheduleModel;
        this.shareClassAddTime = shareClassAddTime;
        this.index = index;
        this.type = type;
        this.onTagChange = (Function1<String, Unit>) onTagChange;
    }

    /**
     * Registered on the root view in bindView, so a tap there closes the dialog without logging an
     * event.
     */
    private static final void onRootClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    /**
     * Logs the external-invite event and opens the schedule invite dialog with the
     * upcoming-schedule record found in bindView and the tag text as it stands at click time; i
     * carries the type field.
     */
    public static final void onWxInviteClick(Activity activity, ScheduleModel scheduleModel, UncomingScheduleModel uncomingScheduleModel, Ref.ObjectRef shareClassAddTime, int i, Function1 onTagChange, View view) {
        Intrinsics.checkNotNullParameter(shareClassAddTime, "$shareClassAddTime");
        Intrinsics.checkNotNullParameter(onTagChange, "$onTagChange");
        Analytics.INSTANCE.onEvent("ScheduleInviteClick", "点击邀请外部好友");
        // The literal 1 is the person type; the sub-schedule model is left null.
        CustomDialogUtils.INSTANCE.showScheduleInviteDialog(activity, scheduleModel, uncomingScheduleModel, null, 1, (String) shareClassAddTime.element, i, null, null, new AssistNameLambda(shareClassAddTime, onTagChange));
    }

    /**
     * Logs the internal-invite event and moves all database work to a background thread, so the UI
     * thread is not blocked while loadInvitePersons queries friends and persons.
     */
    public static final void onInviteFriendClick(Ref.ObjectRef objectRef, final Activity activity, final ScheduleModel scheduleModel, final UncomingScheduleModel uncomingScheduleModel, final int i, final TextView textView, final ScheduleAssistMemberAdapter scheduleAssistMemberAdapter, final Function1 function1, View view) {
        Intrinsics.checkNotNullParameter(objectRef, "$shareClassAddTime");
        Intrinsics.checkNotNullParameter(scheduleAssistMemberAdapter, "$scheduleAssistMemberAdapter");
        Intrinsics.checkNotNullParameter(function1, "$onTagChange");
        Analytics.INSTANCE.onEvent("ScheduleInviteClick", "点击邀请内部好友");
        ThreadUtils.INSTANCE.runInBackground(() -> loadInvitePersons(objectRef, activity, scheduleModel, uncomingScheduleModel, i, textView, scheduleAssistMemberAdapter, function1));
    }

    /**
     * Runs on the background thread started by onInviteFriendClick. It reads the active friends,
     * picks the share persons by tag and converts each record with toSharePersonInfo. It then
     * posts both lists to the UI thread, because the TextView and adapter it receives are views
     * and adapters that belong to that thread.
     */
    public static final void loadInvitePersons(Ref.ObjectRef objectRef, final Activity activity, final ScheduleModel scheduleModel, final UncomingScheduleModel uncomingScheduleModel, final int i, final TextView textView, final ScheduleAssistMemberAdapter scheduleAssistMemberAdapter, final Function1 function1) {
        List sharePersons;
        Intrinsics.checkNotNullParameter(objectRef, "$shareClassAddTime");
        List<FriendModel> activeFriends = DatabaseManager.getInstance().getDao(FriendDao.class, FriendModel.class).getActiveFriends();
        // Without a real tag, the persons come from the schedule itself
        if (objectRef.element == null || ((CharSequence) objectRef.element).length() == 0 || Intrinsics.areEqual(objectRef.element, "标签") || Intrinsics.areEqual(objectRef.element, activity.getString(R.string.text_label))) {
            // Example: a null, empty or placeholder tag, such as the text_label string, takes this
            // branch; the persons are then those stored under the schedule's add time, turned into
            // a String key.
            Iterable<SchedulePersonnelModel> personsByScheduleAddTime = DatabaseManager.getInstance().getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class).getPersonsByScheduleAddTime(String.valueOf(scheduleModel.getAddTime()));
            // Presizes the list with the source's size, or with 10 when the source is not a
            // Collection.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(personsByScheduleAddTime, 10));
            for (SchedulePersonnelModel schedulePersonnelModel : personsByScheduleAddTime) {
                arrayList.add(schedulePersonnelModel.toSharePersonInfo());
            }
            sharePersons = CollectionsKt.toList(arrayList);
        } else {
            // Any other tag text, for example a user's own label, selects the persons associated
            // with exactly that tag.
            Iterable byTag = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).getByTag((String) objectRef.element);
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(byTag, 10));
            Iterator it2 = byTag.iterator();
            while (it2.hasNext()) {
                arrayList2.add(((TagAssociatedPersonnelModel) it2.next()).toSharePersonInfo());
            }
            sharePersons = CollectionsKt.toList(arrayList2);
        }
        // The runnable receives both lists along with the views, callbacks and tag holder it needs
        // to update the count view and adapter or continue the invite flow.
        ThreadUtils.INSTANCE.runOnUiThread(new AssistPersonsRunnable(sharePersons, activeFriends, activity, scheduleModel, uncomingScheduleModel, objectRef, i, textView, scheduleAssistMemberAdapter, function1));
    }

    /**
     * Unlike onRootClick, this records an analytics event before dismissing.
     */
    public static final void onCloseClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Analytics.INSTANCE.onEvent("ScheduleInviteClick", "点击关闭");
        dialog.dismiss();
    }

    @Override
    @SuppressLint({"UseCompatTextViewDrawableApis"})
    public void bindView(@NonNull View contentView, @NonNull Dialog dialog) {
        Long addTime;
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // A tap on the root view dismisses the dialog.
        contentView.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CooperationManagerDialogView.onRootClick(dialog, view);
            }
        });
        ImageView imageView = (ImageView) contentView.findViewById(R.id.closeCooperationDialog);
        final TextView textView = (TextView) contentView.findViewById(R.id.mRlInviteFriend);
        final RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.mWxInviteFriend);
        final TextView textView2 = (TextView) contentView.findViewById(R.id.mInviteFriendTV);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.mScheduleAssistView);
        final TextView textView3 = (TextView) contentView.findViewById(R.id.mPersonsNumber);
        Intrinsics.checkNotNull(this.activity);
        final ScheduleAssistMemberAdapter scheduleAssistMemberAdapter = new ScheduleAssistMemberAdapter(this.activity);
        // setCompoundDrawables draws a drawable with its own bounds, so each icon gets explicit
        // bounds first; this friend icon is a 16dp square tinted with the theme's main color.
        Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.invite_icon_friend);
        Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(...)");
        drawable.setBounds(0, 0, (int) CommonExtKt.dipToPxFloat(16.0f), (int) CommonExtKt.dipToPxFloat(16.0f));
        drawable.setTint(ColorUtils.getColor(this.activity, R.color.a1_theme_main));
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(CommonExtKt.dipToPx(4.0f));
        // The share icon is a 15dp square and keeps its own colors, since no tint is applied.
        Drawable drawable2 = this.activity.getResources().getDrawable(R.mipmap.invite_icon_share);
        Intrinsics.checkNotNullExpressionValue(drawable2, "getDrawable(...)");
        drawable2.setBounds(0, 0, (int) CommonExtKt.dipToPxFloat(15.0f), (int) CommonExtKt.dipToPxFloat(15.0f));
        textView2.setCompoundDrawables(drawable2, null, null, null);
        recyclerView.setAdapter(scheduleAssistMemberAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false));
        // The schedule's add time keys the upcoming-schedule lookup; checkNotNull throws a
        // NullPointerException when the schedule model or its add time is null, so the dialog
        // needs a schedule that has an add time.
        UncomingScheduleDao uncomingScheduleDao = CustomDialogUtils.getUncomingScheduleDao();
        ScheduleModel scheduleModel = this.scheduleModel;
        if (scheduleModel != null) {
            addTime = scheduleModel.getAddTime();
        } else {
            addTime = null;
        }
        Intrinsics.checkNotNull(addTime);
        final UncomingScheduleModel findByAddTime = uncomingScheduleDao.findByAddTime(addTime);
        Intrinsics.checkNotNull(textView3);
        // Fills the member count and list for the current tag before the refresh listener is
        // installed, so the first render does not wait for a selection event.
        CustomDialogUtils.INSTANCE.updateAssistPersons(this.scheduleModel, this.shareClassAddTime.element, textView3, null, scheduleAssistMemberAdapter);
        // Later member changes go through AssistPersonSelectListener, which is given the same
        // adapter, count view and tag holder as the initial fill.
        scheduleAssistMemberAdapter.setRefreshAssistListeners(new AssistPersonSelectListener(this.scheduleModel, this.shareClassAddTime, textView3, scheduleAssistMemberAdapter, this.index, findByAddTime));
        ShareInviteHelper shareInviteHelper = Internationalization.INSTANCE.getImplementation(ShareInviteHelper.class, false);
        Intrinsics.checkNotNull(relativeLayout);
        Intrinsics.checkNotNull(textView2);
        // The header of the share row is prepared by the ShareInviteHelper implementation that
        // Internationalization returns.
        shareInviteHelper.bindHeader(relativeLayout, textView2);
        // Both invite handlers capture the result of findByAddTime once, so a record created after
        // binding is not seen by them.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CooperationManagerDialogView.onWxInviteClick(activity, scheduleModel, findByAddTime, shareClassAddTime, type, onTagChange, view);
            }
        });
        // The friend row passes the count view and adapter so that the UI-thread runnable can
        // update them once loading finishes.
        textView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CooperationManagerDialogView.onInviteFriendClick(shareClassAddTime, activity, scheduleModel, findByAddTime, type, textView3, scheduleAssistMemberAdapter, onTagChange, view);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CooperationManagerDialogView.onCloseClick(dialog, view);
            }
        });
    }
}
