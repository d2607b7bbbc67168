/*
 * Builds the schedule invite dialog: a list of chosen members with a count label, an optional list
 * of members tied to the current tag, and three actions. The mWxInviteFriend row reports code 1
 * with the shared persons list and leaves the dialog open. The mRlInviteFriend row loads active
 * friends on a background thread, then opens a friend picker on the UI thread through
 * InviteFriendsRunnable. The close icon dismisses the dialog and reports code 2. Every action
 * reads CustomDialogUtils.getSharePersons() when clicked, and that list is also changed by
 * PersonRemoveCallback and the friend picker, which refresh the label through updatePersonsNumber.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.functions.Function3;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.Internationalization;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ShareInviteHelper;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.ui.friend.dao.FriendDao;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.schedule.adapter.CreateScheduleMemberAdapter;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo;
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

@SourceDebugExtension({"SMAP\nCustomDialogUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$createScheduleInviteNumber$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 Internationalization.kt\ncom/zjzy/calendartime/ui/base/Internationalization\n+ 4 Runnable.kt\nkotlinx/coroutines/RunnableKt\n*L\n1#1,2580:1\n1549#2:2581\n1620#2,3:2582\n288#2,2:2585\n27#3,2:2587\n17#4:2589\n*S KotlinDebug\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$createScheduleInviteNumber$1\n*L\n465#1:2581\n465#1:2582,3\n469#1:2585,2\n492#1:2587,2\n501#1:2589\n*E\n"})
public final class ScheduleInviteDialogBinder implements CustomDialogUtils.DialogViewListener {
    // Checked non-null in bindView; both adapters, the layout managers and the label strings use
    // it.
    public final Activity activity;
    // A null value, an empty value, or the text_label string all hide the tag member section.
    public final String tagName;
    // Receives an int code, the shared persons list and a dialog: 1 from the header row, 2 from
    // the close icon.
    public final Function3<Integer, List<SharePersonInfo>, Dialog, Unit> callback;

    public ScheduleInviteDialogBinder(Activity activity, String str, Function3<? super Integer, ? super List<SharePersonInfo>, ? super Dialog, Unit> threeArgCallback) {
        this.activity = activity;
        this.tagName = str;
        this.callback = (Function3<Integer, List<SharePersonInfo>, Dialog, Unit>) (Function3) threeArgCallback;
    }

    // Reports code 1 with the current shared persons and does not dismiss; the callback gets the
    // dialog and decides whether to close it.
    public static final void onSelectExistingClicked(Function3 threeArgCallback, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(threeArgCallback, "$cbk");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        threeArgCallback.invoke(1, CustomDialogUtils.getSharePersons(), dialog);
    }

    // Keeps the friend query off the UI thread; the click only schedules work, and the picker
    // opens later when loadFriendsAndInvite posts back.
    public static final void onInviteFriendClicked(final Activity activity, final TextView textView, final CreateScheduleMemberAdapter createScheduleMemberAdapter, final Function3 threeArgCallback, final Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(createScheduleMemberAdapter, "$mCreateScheduleMemberAdapter");
        Intrinsics.checkNotNullParameter(threeArgCallback, "$cbk");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                ScheduleInviteDialogBinder.loadFriendsAndInvite(activity, textView, createScheduleMemberAdapter, threeArgCallback, dialog);
            }
        });
    }

    // Runs on the background thread; getActiveFriends' result goes to InviteFriendsRunnable
    // unfiltered, and the filtering against shared persons happens on the UI thread.
    public static final void loadFriendsAndInvite(Activity activity, TextView textView, CreateScheduleMemberAdapter createScheduleMemberAdapter, Function3 threeArgCallback, Dialog dialog) {
        Intrinsics.checkNotNullParameter(createScheduleMemberAdapter, "$mCreateScheduleMemberAdapter");
        Intrinsics.checkNotNullParameter(threeArgCallback, "$cbk");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        List<FriendModel> activeFriends = DatabaseManager.getInstance().getDao(FriendDao.class, FriendModel.class).getActiveFriends();
        ThreadUtils.INSTANCE.runOnUiThread(new InviteFriendsRunnable(activeFriends, activity, textView, createScheduleMemberAdapter, threeArgCallback, dialog));
    }

    // Dismisses first and then reports code 2, so the callback receives a dialog that is already
    // dismissed.
    public static final void onSkipClicked(Dialog dialog, Function3 threeArgCallback, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(threeArgCallback, "$cbk");
        dialog.dismiss();
        threeArgCallback.invoke(2, CustomDialogUtils.getSharePersons(), dialog);
    }

    @Override
    @SuppressLint({"SetTextI18n", "UseCompatTextViewDrawableApis"})
    public void bindView(@NotNull final View view, @NotNull final Dialog dialog) {
        Intrinsics.checkNotNullParameter(view, "contentView");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        ImageView imageView = (ImageView) view.findViewById(R.id.closeCooperationDialog);
        final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.mRlInviteFriend);
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.mWxInviteFriend);
        TextView textView = (TextView) view.findViewById(R.id.mInviteFriendTV);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.mScheduleAssistView);
        final TextView textView2 = (TextView) view.findViewById(R.id.mPersonsNumber);
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.mProjectAssistView);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_project_list);
        TextView textView3 = (TextView) view.findViewById(R.id.mProjectName);
        TextView textView4 = (TextView) view.findViewById(R.id.mTvInviteMyFriend);
        Intrinsics.checkNotNull(this.activity);
        // The member adapter is created with 0; the tag member list below uses a separate adapter
        // created with 1.
        final CreateScheduleMemberAdapter createScheduleMemberAdapter = new CreateScheduleMemberAdapter(this.activity, 0);
        recyclerView.setAdapter(createScheduleMemberAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false));
        textView4.setCompoundDrawableTintList(ColorStateList.valueOf(ColorUtils.getColor(this.activity, R.color.a1_theme_main)));
        CustomDialogUtils customDialogUtils = CustomDialogUtils.INSTANCE;
        Intrinsics.checkNotNull(textView2);
        // Fills the count label and member list once, before any click, from the shared persons
        // list as it is now.
        customDialogUtils.updatePersonsNumber(textView2, createScheduleMemberAdapter);
        // Loads the tag member section only for a real tag name; otherwise the section is hidden.
        if (this.tagName != null && this.tagName.length() != 0 && !Intrinsics.areEqual(this.tagName, this.activity.getString(R.string.text_label))) {
            // This tag query runs synchronously during binding, unlike the friend query, which
            // runs in the background.
            Iterable<TagAssociatedPersonnelModel> byTag = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class).getByTag(this.tagName);
            // Each associated-personnel row is turned into a SharePersonInfo so it can go into the
            // same adapter type as the shared list.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(byTag, 10));
            for (TagAssociatedPersonnelModel tagAssociatedPersonnelModel : byTag) {
                arrayList.add(tagAssociatedPersonnelModel.toSharePersonInfo());
            }
            // Copied into a mutable list so the creator can be moved to the front.
            final List persons = CollectionsKt.toMutableList(arrayList);
            if (persons.size() > 0) {
                // find the creator and move it to the top of the list
                Iterator iterator = persons.iterator();
                Object obj;
                while (true) {
                    if (!iterator.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = iterator.next();
                    SharePersonInfo sharePersonInfo = (SharePersonInfo) obj;
                    if (Intrinsics.areEqual(sharePersonInfo.getRole(), ScheduleTagTypeDao.TagRole.CREATE.getValue()) || Intrinsics.areEqual(sharePersonInfo.getRole(), ScheduleTagTypeDao.TagRole.ROOT_CREATE.getValue())) {
                        break;
                    }
                }
                SharePersonInfo sharePersonInfo2 = (SharePersonInfo) obj;
                if (sharePersonInfo2 != null) {
                    // Removing and then adding at 0 keeps the size; for example, roles [member,
                    // create, member] become [create, member, member]. With no creator, the loaded
                    // order stays.
                    persons.remove(sharePersonInfo2);
                    persons.add(0, sharePersonInfo2);
                }
                linearLayout.setVisibility(View.VISIBLE);
                final CreateScheduleMemberAdapter createScheduleMemberAdapter2 = new CreateScheduleMemberAdapter(this.activity, 1);
                recyclerView2.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false));
                recyclerView2.setAdapter(createScheduleMemberAdapter2);
                // The tag members are shown as a list separate from the shared persons and are not
                // added to getSharePersons.
                createScheduleMemberAdapter2.setPersons(persons);
                String tagName = this.tagName;
                // tagName can't be null here after the earlier check, so the empty-string fallback
                // is never used.
                List<ScheduleTagTypeModel> tagsByName = CustomDialogUtils.getScheduleTagTypeDao().findByClassName(tagName == null ? "" : tagName);
                // The first matching tag supplies the displayed name; with no match, the name
                // argument becomes null.
                ScheduleTagTypeModel tagModel = tagsByName == null || tagsByName.isEmpty() ? null : tagsByName.get(0);
                Activity activity = this.activity;
                // The label combines the tag's class name and the list size; for example, three
                // associated persons give a count of 3.
                textView3.setText(activity != null ? activity.getString(R.string.text_project_share_peron_num, tagModel != null ? tagModel.getClassName() : null, Integer.valueOf(persons.size())) : null);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        // Removing a member through the adapter updates the shared list and the count label
        // through PersonRemoveCallback.
        createScheduleMemberAdapter.setOnRemoveListener(new PersonRemoveCallback(textView2, createScheduleMemberAdapter));
        // Internationalization provides the ShareInviteHelper implementation (fetched with false),
        // which sets up the mWxInviteFriend row and the mInviteFriendTV text.
        ShareInviteHelper shareInviteHelper = Internationalization.INSTANCE.getImplementation(ShareInviteHelper.class, false);
        Intrinsics.checkNotNull(relativeLayout2);
        Intrinsics.checkNotNull(textView);
        shareInviteHelper.bindHeader(relativeLayout2, textView);
        final Function3<Integer, List<SharePersonInfo>, Dialog, Unit> threeArgCallback = this.callback;
        // The header row reports code 1 and passes the dialog so the callback can close it.
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ScheduleInviteDialogBinder.onSelectExistingClicked(threeArgCallback, dialog, view2);
            }
        });
        final Activity activity2 = this.activity;
        final Function3<Integer, List<SharePersonInfo>, Dialog, Unit> threeArgCallback2 = this.callback;
        // Passes this dialog's member adapter and count label along, so the picker's refresher
        // updates this same dialog.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ScheduleInviteDialogBinder.onInviteFriendClicked(activity2, textView2, createScheduleMemberAdapter, threeArgCallback2, dialog, view2);
            }
        });
        final Function3<Integer, List<SharePersonInfo>, Dialog, Unit> threeArgCallback3 = this.callback;
        // The close icon is the skip path: it dismisses the dialog and reports code 2.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ScheduleInviteDialogBinder.onSkipClicked(dialog, threeArgCallback3, view2);
            }
        });
    }
}
