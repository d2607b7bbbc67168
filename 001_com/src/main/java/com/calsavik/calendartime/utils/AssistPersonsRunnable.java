/*
 * Builds the list of friends who can still be added as managers and opens the edit-friend dialog
 * with it. The user ids of the current managers are collected into a set, and only friends whose
 * user id is not in that set are kept, in friendList order. The result goes to CustomDialogUtils
 * together with the schedule, the uncoming schedule, the type and the current schedule id. The
 * dialog also receives a RefreshCallback that redraws the assist list, and an
 * AssistNameLambdaSecond that writes the chosen id into the shared holder before calling the
 * caller's callback.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAssistMemberAdapter;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

@SourceDebugExtension("""
    SMAP
    Runnable.kt
    Kotlin
    *S Kotlin
    *F
    + 1 Runnable.kt
    kotlinx/coroutines/RunnableKt$Runnable$1
    + 2 CustomDialogUtils.kt
    com/calsavik/calendartime/utils/CustomDialogUtils$showCooperationManager$1
    + 3 _Collections.kt
    kotlin/collections/CollectionsKt___CollectionsKt
    *L
    1#1,18:1
    320#2:19
    321#2:24
    322#2,10:28
    1549#3:20
    1620#3,3:21
    766#3:25
    857#3,2:26
    *S KotlinDebug
    *F
    + 1 CustomDialogUtils.kt
    com/calsavik/calendartime/utils/CustomDialogUtils$showCooperationManager$1
    *L
    320#1:20
    320#1:21,3
    321#1:25
    321#1:26,2
    *E
    """)
/* compiled from: CustomDialogUtils.kt */
public final class AssistPersonsRunnable implements Runnable {

    public final Activity activity;

    public final ScheduleAssistMemberAdapter adapter;

    public final Function1<String, Unit> callback;

    public final List<FriendModel> friendList;

    public final ScheduleModel model;

    public final TextView mPersonsNumber;

    public final List<SharePersonInfo> managerList;

    public final Ref.ObjectRef<String> scheduleId;

    public final int type;

    public final UncomingScheduleModel uncomingSchedule;

    public AssistPersonsRunnable(List list, List list2, Activity activity, ScheduleModel scheduleModel, UncomingScheduleModel uncomingScheduleModel, Ref.ObjectRef objectRef, int i, TextView textView, ScheduleAssistMemberAdapter scheduleAssistMemberAdapter, Function1 function1) {
        this.managerList = list;
        this.friendList = list2;
        this.activity = activity;
        this.model = scheduleModel;
        this.uncomingSchedule = uncomingScheduleModel;
        this.scheduleId = objectRef;
        this.type = i;
        this.mPersonsNumber = textView;
        this.adapter = scheduleAssistMemberAdapter;
        this.callback = function1;
    }

    @Override
    public final void run() {
        Iterable managers = this.managerList;
        // Capacity comes from the list's size; the 10 fallback applies only to iterables that are
        // not collections.
        Collection managerIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(managers, 10));

        for (Object item : managers) {
            SharePersonInfo it = (SharePersonInfo) item;
            managerIds.add(it.getUserID());
        }

        // Only friends who are not managers yet are offered
        Set managerUserIds = CollectionsKt.toSet(managerIds);
        Iterable friends = this.friendList;
        Collection candidates = new ArrayList();
        for (Object element : friends) {
            FriendModel it = (FriendModel) element;
            // Example: managers A and B with friends A, C and D leave candidates C and D; an empty
            // manager list keeps every friend.
            if (!managerUserIds.contains(it.getUserID())) {
                candidates.add(element);
            }
        }

        // 128 leaves the eighth parameter at its default value
        CustomDialogUtils.showEditFriendDialogDefault(CustomDialogUtils.INSTANCE, this.activity, (List) candidates, this.model, this.uncomingSchedule, this.scheduleId.element, this.type, new RefreshCallback(this.model, this.scheduleId, this.mPersonsNumber, this.adapter), null, new AssistNameLambdaSecond(this.scheduleId, this.callback), 128, null);
    }
}
