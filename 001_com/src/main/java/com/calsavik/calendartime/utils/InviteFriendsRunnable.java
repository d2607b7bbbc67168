/*
 * Runs on the UI thread once active friends are loaded, and opens the second invite-friend dialog
 * with only the friends not already shared. It gathers the user IDs from
 * CustomDialogUtils.getSharePersons() into a set and filters the given friend list against it. It
 * passes the result on together with a PersonsCountRefresher for the count label and member
 * adapter, and an InviteConfirmCallback holding the three-argument callback and the remind dialog.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.functions.Function3;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.schedule.adapter.CreateScheduleMemberAdapter;
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SourceDebugExtension({"SMAP\nRunnable.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Runnable.kt\nkotlinx/coroutines/RunnableKt$Runnable$1\n+ 2 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$createScheduleInviteNumber$1\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,18:1\n502#2:19\n503#2:24\n504#2,9:28\n1549#3:20\n1620#3,3:21\n766#3:25\n857#3,2:26\n*S KotlinDebug\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$createScheduleInviteNumber$1\n*L\n502#1:20\n502#1:21,3\n503#1:25\n503#1:26,2\n*E\n"})
public final class InviteFriendsRunnable implements Runnable {
    // Friends loaded from the database; each element is cast to FriendModel during filtering.
    public final List $mShareFriends;
    public final Activity $mActivity;
    public final TextView $mPersonsNumber;
    public final CreateScheduleMemberAdapter $mCreateScheduleMemberAdapter;
    public final Function3 $cbk;
    public final Dialog $mRemindDialog;

    public InviteFriendsRunnable(List list, Activity activity, TextView textView, CreateScheduleMemberAdapter createScheduleMemberAdapter, Function3 threeArgCallback, Dialog dialog) {
        this.$mShareFriends = list;
        this.$mActivity = activity;
        this.$mPersonsNumber = textView;
        this.$mCreateScheduleMemberAdapter = createScheduleMemberAdapter;
        this.$cbk = threeArgCallback;
        this.$mRemindDialog = dialog;
    }

    @Override
    public final void run() {
        // Presized to the shared list's size; collectionSizeOrDefault uses 10 only when the source
        // is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(CustomDialogUtils.getSharePersons(), 10));
        for (SharePersonInfo sharePersonInfo : CustomDialogUtils.getSharePersons()) {
            arrayList.add(sharePersonInfo.getUserID());
        }
        // A set gives fast lookups and merges duplicate IDs; for example, shared IDs {a, b} and
        // friends a, c, d leave c and d.
        Set sharedUserIds = CollectionsKt.toSet(arrayList);
        List list = this.$mShareFriends;
        // only offer friends who are not already shared
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : list) {
            if (!sharedUserIds.contains(((FriendModel) obj).getUserID())) {
                arrayList2.add(obj);
            }
        }
        // A new refresher and confirm callback are made on each run, so every dialog opened holds
        // its own label, adapter and remind dialog.
        CustomDialogUtils.INSTANCE.showInviteFriendDialog2(this.$mActivity, arrayList2, new PersonsCountRefresher(this.$mPersonsNumber, this.$mCreateScheduleMemberAdapter), new InviteConfirmCallback(this.$cbk, this.$mRemindDialog));
    }
}
