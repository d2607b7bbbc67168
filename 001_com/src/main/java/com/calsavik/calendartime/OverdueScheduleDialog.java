/*
 * Runs as one step of an activity handler chain that finds overdue schedules and shows a bottom
 * sheet offering to finish or postpone them. When entered through handle, it shows at most once
 * per calendar day. queryOverdueSchedules runs on a background thread and posts its list to
 * onOverdueSchedulesLoaded on the UI thread, which calls showOverdueDialog. Each button dismisses
 * the sheet, may update schedules in the background, and then passes the activity to the next
 * handler. The static overdueDialog field tracks the sheet currently open and is shared by every
 * instance.
 */
package com.calsavik.calendartime;

import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import kotlin.sequences.SequencesKt;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.sequences.Sequence;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.ScheduleOverHintDialogBinding;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.fragment.ScheduleListFragment;
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.utils.ActivityStateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.text.StringsKt;

@SourceDebugExtension("SMAP\nScheduleOverGuide.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleOverGuide.kt\ncom/zjzy/calendartime/splashDialog/ScheduleOverGuide\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,195:1\n766#2:196\n857#2,2:197\n1855#2:199\n1855#2,2:200\n1856#2:202\n1855#2:203\n1855#2,2:204\n1856#2:206\n1855#2,2:207\n*S KotlinDebug\n*F\n+ 1 ScheduleOverGuide.kt\ncom/zjzy/calendartime/splashDialog/ScheduleOverGuide\n*L\n63#1:196\n63#1:197,2\n118#1:199\n124#1:200,2\n118#1:202\n144#1:203\n150#1:204,2\n144#1:206\n163#1:207,2\n*E\n")
@StabilityInferred(parameters = 0)
public final class OverdueScheduleDialog extends AccountBase {
    public static final int $stable = 0;

    /**
     * Holds the sheet currently shown, if any. showOverdueDialog dismisses and replaces it, and
     * the dismiss listener sets it back to null.
     */
    @Nullable
    public static BottomSheetDialog overdueDialog;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Gives static access to overdueDialog through the class's access methods.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Nullable
        public final BottomSheetDialog getOverdueDialog() {
            return OverdueScheduleDialog.access$getOverdueDialog();
        }

        public final void setOverdueDialog(@Nullable BottomSheetDialog bottomSheetDialog) {
            OverdueScheduleDialog.access$setOverdueDialog(bottomSheetDialog);
        }
    }

    /**
     * Shows the sheet for list and returns true. When activity is no longer alive it instead
     * continues the chain and returns false. z is true when list holds at least one schedule whose
     * repeat type is null or not NONE; it hides the complete-all card and turns the today card
     * into a finish action. j is the day time found by the query and is passed on to the finish
     * calls.
     */
    public final boolean showOverdueDialog(final boolean z, final List<ScheduleModel> list, final long j, final Activity activity) {
        Companion companion = Companion;
        // Any earlier sheet is dismissed first; an exception while dismissing is printed and
        // ignored, so the new sheet can still be built.
        try {
            BottomSheetDialog overdueDialog2 = companion.getOverdueDialog();
            if (overdueDialog2 != null && overdueDialog2.isShowing()) {
                overdueDialog2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared before the activity check, so no stale reference remains when no new sheet is
        // created.
        companion.setOverdueDialog(null);
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            ActivityCallback overdueDialog22 = getNext();
            if (overdueDialog22 != null) {
                overdueDialog22.handle(activity);
            }
            return false;
        }
        Analytics.INSTANCE.onEvent("overduepop-upshow");
        Analytics.INSTANCE.onEvent("InternalTaskReminderbox", "日程已逾期提醒弹框");
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        companion.setOverdueDialog(bottomSheetDialog);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                OverdueScheduleDialog.onDialogDismissed(dialogInterface);
            }
        });
        ScheduleOverHintDialogBinding inflate = ScheduleOverHintDialogBinding.inflate(LayoutInflater.from(activity));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        bottomSheetDialog.setContentView(inflate.getRoot());
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        ZjzyApplication.Companion companion2 = ZjzyApplication.Companion;
        String string = companion2.getContext().getString(R.string.schedule_overdue_hint, String.valueOf(list.size()));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // With a count of 0 or 1, any "tasks" in the formatted text becomes "task"; the match is
        // case-sensitive.
        if (list.size() <= 1) {
            string = StringsKt.replace(string, "tasks", "task", false);
        }
        inflate.overdueHint.setText(string);
        inflate.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OverdueScheduleDialog.onCloseClick(bottomSheetDialog, view);
            }
        });
        inflate.scanHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OverdueScheduleDialog.onViewAllClick(bottomSheetDialog, OverdueScheduleDialog.this, activity, view);
            }
        });
        inflate.completeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OverdueScheduleDialog.onCompleteAllClick(bottomSheetDialog, list, j, OverdueScheduleDialog.this, activity, view);
            }
        });
        // When z is true the complete-all card is hidden, the today card is the remaining action,
        // and its label switches to the completion text.
        inflate.completeCard.setVisibility(z ? View.GONE : View.VISIBLE);
        if (z) {
            inflate.completeTodayHint.setText(companion2.getContext().getString(R.string.schedule_overdue_complete));
        }
        inflate.completeTodayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OverdueScheduleDialog.onCompleteTodayClick(bottomSheetDialog, z, list, j, OverdueScheduleDialog.this, activity, view);
            }
        });
        // Close logs the close event and continues the chain with handle.
        inflate.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OverdueScheduleDialog.onCloseAndContinueClick(bottomSheetDialog, OverdueScheduleDialog.this, activity, view);
            }
        });
        // The sheet container is looked up by the material design_bottom_sheet id, and
        // checkNotNull throws if it is absent. Making it non-hideable means it cannot be swiped
        // away; with outside touches also ignored, the buttons are the visible way to leave.
        View findViewById = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        Intrinsics.checkNotNull(findViewById);
        BottomSheetBehavior from = BottomSheetBehavior.from(findViewById);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        from.setHideable(false);
        bottomSheetDialog.show();
        // The show time is saved after the sheet appears; handle compares it with today's date to
        // skip further showings on the same day.
        SpManager.INSTANCE.setCommontLong("scheduleOverdueTime", System.currentTimeMillis());
        return true;
    }

    /**
     * Clears the static reference whenever the sheet closes, whichever path dismissed it.
     */
    public static final void onDialogDismissed(DialogInterface dialogInterface) {
        Companion.setOverdueDialog(null);
    }

    public static final void onCloseClick(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Opens the schedule list with showType 4 inside ContainerActivity on the current top
     * activity, if there is one. Here the next handler gets skip rather than handle, unlike the
     * other buttons.
     */
    public static final void onViewAllClick(BottomSheetDialog bottomSheetDialog, OverdueScheduleDialog overdueScheduleDialog, Activity activity, View view) {
        Analytics.INSTANCE.onEvent("overduepop-upclick", "查看所有");
        bottomSheetDialog.dismiss();
        Activity topActivity = ZjzyApplication.Companion.getTopActivity();
        if (topActivity != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("showType", 4);
            ContainerActivity.Companion.start(topActivity, ScheduleListFragment.class, bundle);
        }
        ActivityCallback overdueDialog2 = overdueScheduleDialog.getNext();
        if (overdueDialog2 != null) {
            overdueDialog2.skip(activity);
        }
    }

    /**
     * Dismisses, logs, and finishes every listed schedule on a background thread. The DAO is
     * fetched on the calling thread and may be null.
     */
    public static final void onCompleteAllClick(BottomSheetDialog bottomSheetDialog, final List list, final long j, final OverdueScheduleDialog overdueScheduleDialog, final Activity activity, View view) {
        bottomSheetDialog.dismiss();
        Analytics.INSTANCE.onEvent("overduepop-upclick", "一键完成");
        final ScheduleDao scheduleDao = DaoProvider.INSTANCE.getScheduleDao();
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                OverdueScheduleDialog.finishAll(list, scheduleDao, j, overdueScheduleDialog, activity);
            }
        });
    }

    /**
     * For each schedule it finishes the row for day j, sets the model state to 5, then marks each
     * child found by the schedule's addTime as finished with j. A null addTime makes checkNotNull
     * throw, which ends the loop; the UI callback is then never posted. With a null schedule DAO
     * only the in-memory state changes. onAllFinished runs on the UI thread only after the whole
     * list is processed.
     */
    public static final void finishAll(List list, ScheduleDao scheduleDao, long j, final OverdueScheduleDialog overdueScheduleDialog, final Activity activity) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ScheduleModel scheduleModel = (ScheduleModel) it.next();
            if (scheduleDao != null) {
                Long addTime = scheduleModel.getAddTime();
                Intrinsics.checkNotNull(addTime);
                scheduleDao.finishSchedule(addTime.longValue(), j);
            }
            scheduleModel.setState(5);
            if (scheduleDao != null) {
                Long addTime2 = scheduleModel.getAddTime();
                Intrinsics.checkNotNull(addTime2);
                List<ScheduleChildModel> findChildrenByAddTime = scheduleDao.getChildSchedules(addTime2, null);
                if (findChildrenByAddTime != null) {
                    Iterator<ScheduleChildModel> it2 = findChildrenByAddTime.iterator();
                    while (it2.hasNext()) {
                        ScheduleChildModel scheduleChildModel = it2.next();
                        // The child DAO is looked up again for every child; a null one skips
                        // marking that child.
                        ScheduleChildDao scheduleChildDao = DaoProvider.INSTANCE.getScheduleChildDao();
                        if (scheduleChildDao != null) {
                            scheduleChildDao.markFinished(scheduleChildModel, j, true);
                        }
                    }
                }
            }
        }
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                OverdueScheduleDialog.onAllFinished(overdueScheduleDialog, activity);
            }
        });
    }

    /**
     * Broadcasts that schedule data changed, then hands the activity to the next handler.
     */
    public static final void onAllFinished(final OverdueScheduleDialog overdueScheduleDialog, final Activity activity) {
        UpdateDataReceiver.Companion.sendUpdateBroadcast();
        ActivityCallback overdueDialog2 = overdueScheduleDialog.getNext();
        if (overdueDialog2 != null) {
            overdueDialog2.handle(activity);
        }
    }

    /**
     * With z true the today card finishes every schedule, like the complete-all card; otherwise it
     * postpones them. Either way the work runs in the background, and the chain continues after
     * it.
     */
    public static final void onCompleteTodayClick(BottomSheetDialog bottomSheetDialog, boolean z, final List list, final long j, final OverdueScheduleDialog overdueScheduleDialog, final Activity activity, View view) {
        bottomSheetDialog.dismiss();
        if (z) {
            Analytics.INSTANCE.onEvent("overduepop-upclick", "一键完成");
            final ScheduleDao scheduleDao = DaoProvider.INSTANCE.getScheduleDao();
            ThreadUtils.INSTANCE.runInBackground(new Runnable() {
                @Override
                public final void run() {
                    OverdueScheduleDialog.finishAllFromTodayCard(list, scheduleDao, j, overdueScheduleDialog, activity);
                }
            });
            return;
        }
        Analytics.INSTANCE.onEvent("overduepop-upclick", "顺延到今天");
        final ScheduleDao scheduleDao2 = DaoProvider.INSTANCE.getScheduleDao();
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                OverdueScheduleDialog.postponeAll(list, scheduleDao2, overdueScheduleDialog, activity);
            }
        });
    }

    /**
     * Sets autoPutOff to 1 and saves each schedule not already at 1, so rows already set are not
     * saved again. showOverdueDialog routes here only when z is false, so every listed schedule
     * has repeat type NONE. On the next query, AutoPutOffPredicate therefore drops them all.
     */
    public static final void postponeAll(List list, final ScheduleDao scheduleDao, final OverdueScheduleDialog overdueScheduleDialog, final Activity activity) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ScheduleModel scheduleModel = (ScheduleModel) it.next();
            Integer autoPutOff = scheduleModel.getAutoPutOff();
            if (autoPutOff == null || autoPutOff.intValue() != 1) {
                scheduleModel.setAutoPutOff(1);
                if (scheduleDao != null) {
                    scheduleDao.saveSchedule(scheduleModel, null, null);
                }
            }
        }
        // The follow-up runs on the UI thread only after every save has been issued.
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                OverdueScheduleDialog.onAllPostponed(scheduleDao, overdueScheduleDialog, activity);
            }
        });
    }

    /**
     * Runs on the UI thread. It resets finish state through the DAO with the flags false and true,
     * broadcasts the data change, then continues the chain.
     */
    public static final void onAllPostponed(ScheduleDao scheduleDao, final OverdueScheduleDialog overdueScheduleDialog, final Activity activity) {
        if (scheduleDao != null) {
            scheduleDao.resetFinishState(false, true);
        }
        UpdateDataReceiver.Companion.sendUpdateBroadcast();
        ActivityCallback overdueDialog2 = overdueScheduleDialog.getNext();
        if (overdueDialog2 != null) {
            overdueDialog2.handle(activity);
        }
    }

    /**
     * Same steps as finishAll, including the null addTime and null DAO behavior, but it completes
     * through onAllFinishedFromTodayCard.
     */
    public static final void finishAllFromTodayCard(List list, ScheduleDao scheduleDao, long j, final OverdueScheduleDialog overdueScheduleDialog, final Activity activity) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ScheduleModel scheduleModel = (ScheduleModel) it.next();
            if (scheduleDao != null) {
                Long addTime = scheduleModel.getAddTime();
                Intrinsics.checkNotNull(addTime);
                scheduleDao.finishSchedule(addTime.longValue(), j);
            }
            scheduleModel.setState(5);
            if (scheduleDao != null) {
                Long addTime2 = scheduleModel.getAddTime();
                Intrinsics.checkNotNull(addTime2);
                List<ScheduleChildModel> findChildrenByAddTime = scheduleDao.getChildSchedules(addTime2, null);
                if (findChildrenByAddTime != null) {
                    Iterator<ScheduleChildModel> it2 = findChildrenByAddTime.iterator();
                    while (it2.hasNext()) {
                        ScheduleChildModel scheduleChildModel = it2.next();
                        ScheduleChildDao scheduleChildDao = DaoProvider.INSTANCE.getScheduleChildDao();
                        if (scheduleChildDao != null) {
                            scheduleChildDao.markFinished(scheduleChildModel, j, true);
                        }
                    }
                }
            }
        }
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                OverdueScheduleDialog.onAllFinishedFromTodayCard(overdueScheduleDialog, activity);
            }
        });
    }

    /**
     * Broadcasts the data change and continues the chain, the same as onAllFinished.
     */
    public static final void onAllFinishedFromTodayCard(final OverdueScheduleDialog overdueScheduleDialog, final Activity activity) {
        UpdateDataReceiver.Companion.sendUpdateBroadcast();
        ActivityCallback overdueDialog2 = overdueScheduleDialog.getNext();
        if (overdueDialog2 != null) {
            overdueDialog2.handle(activity);
        }
    }

    /**
     * Dismisses, logs the close event and continues the chain with handle, so later steps still
     * run.
     */
    public static final void onCloseAndContinueClick(BottomSheetDialog bottomSheetDialog, OverdueScheduleDialog overdueScheduleDialog, final Activity activity, View view) {
        bottomSheetDialog.dismiss();
        Analytics.INSTANCE.onEvent("overduepop-upclick", "关闭");
        ActivityCallback overdueDialog2 = overdueScheduleDialog.getNext();
        if (overdueDialog2 != null) {
            overdueDialog2.handle(activity);
        }
    }

    /**
     * Static accessors that the Companion uses to read and write overdueDialog.
     */
    public static final BottomSheetDialog access$getOverdueDialog() {
        return overdueDialog;
    }

    public static final void access$setOverdueDialog(BottomSheetDialog bottomSheetDialog) {
        overdueDialog = bottomSheetDialog;
    }

    /**
     * Entry point of this chain step. It calls the superclass handle first. It then passes
     * straight to the next handler when the overdue setting is off or when the sheet was already
     * shown on today's date; otherwise it starts the background query. On first use the stored
     * time defaults to 0, which is the epoch, so the same-day test fails and the query runs.
     */
    @Override
    public void handle(@NotNull final Activity act) {
        Intrinsics.checkNotNullParameter(act, "act");
        super.handle(act);
        if (!SpManager.INSTANCE.getScheduleOverdueState()) {
            ActivityCallback overdueDialog2 = getNext();
            if (overdueDialog2 != null) {
                overdueDialog2.handle(act);
                return;
            }
            return;
        }
        Date date = new Date();
        if (DateUtils.isSameDay(date, new Date(SpManager.INSTANCE.getCommontLong("scheduleOverdueTime", 0L)))) {
            ActivityCallback overdueDialog22 = getNext();
            if (overdueDialog22 != null) {
                overdueDialog22.handle(act);
                return;
            }
            return;
        }
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                OverdueScheduleDialog.queryOverdueSchedules(OverdueScheduleDialog.this, act);
            }
        });
    }

    /**
     * Background query. The cutoff is one day before now (86400000 ms). When findLatestAddTime
     * returns no value the flow moves on with no sheet. Unfinished expanded items for that day, plus the group under
     * key -1, are merged with the overdue rows; non repeating schedules already set to auto
     * postpone are then dropped.
     */
    public static final void queryOverdueSchedules(final OverdueScheduleDialog overdueScheduleDialog, final Activity activity) {
        long currentTimeMillis = System.currentTimeMillis() - 86400000;
        DaoProvider daoProvider = DaoProvider.INSTANCE;
        ScheduleDao scheduleDao = daoProvider.getScheduleDao();
        List unfinishedList = null;
        Long findLatestAddTime;
        // A null DAO is treated the same as finding no overdue day.
        if (scheduleDao != null) {
            findLatestAddTime = scheduleDao.findLatestAddTime(currentTimeMillis);
        } else {
            findLatestAddTime = null;
        }
        if (findLatestAddTime == null) {
            // An empty list with day 0 is posted, so the UI step continues the chain without
            // showing anything.
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    OverdueScheduleDialog.onOverdueSchedulesLoaded(new ArrayList(), overdueScheduleDialog, activity, 0L);
                }
            });
            return;
        }
        final long longValue = findLatestAddTime.longValue();
        ScheduleRepeatExpander scheduleRepeatExpander = new ScheduleRepeatExpander();
        // Expands the schedules of the found day; only those with finished equal to 0 are handed,
        // as a copy, to queryOverdue.
        List<ScheduleModel> querySchedulesForDay = scheduleRepeatExpander.querySchedulesForDay(longValue);
        Sequence sequence;
        if (querySchedulesForDay != null) {
            sequence = CollectionsKt.asSequence((Iterable) querySchedulesForDay);
        } else {
            sequence = null;
        }
        ScheduleDao overdueDao = daoProvider.getScheduleDao();
        // checkNotNull throws if this second DAO lookup returns null.
        Intrinsics.checkNotNull(overdueDao);
        if (sequence != null) {
            Sequence unfinished = SequencesKt.filter(sequence, UnfinishedPredicate.INSTANCE);
            if (unfinished != null) {
                unfinishedList = SequencesKt.toList(unfinished);
            }
        }
        // The result is copied to a mutable list because the -1 group is appended and rows are
        // removed next.
        final List<ScheduleModel> mutableList = CollectionsKt.toMutableList((Collection) overdueDao.queryOverdue(longValue, null, null, false, scheduleRepeatExpander.copyList(unfinishedList)));
        Map groupedSchedules = scheduleRepeatExpander.getGroupedSchedules();
        // The -1 group is read from the same expander instance used for the day query; a missing
        // group adds nothing.
        List list = (List) groupedSchedules.get(-1);
        if (list == null) {
            list = new ArrayList();
        }
        mutableList.addAll(list);
        CollectionsKt.removeAll(mutableList, AutoPutOffPredicate.INSTANCE);
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                OverdueScheduleDialog.onOverdueSchedulesLoaded(mutableList, overdueScheduleDialog, activity, longValue);
            }
        });
    }

    /**
     * Runs on the UI thread. An empty list skips the sheet and continues the chain. Otherwise z is
     * true if any schedule has a null repeat type or one other than NONE. For example, a list of
     * two one-time schedules gives z false, so both cards show and the today card postpones.
     */
    public static final void onOverdueSchedulesLoaded(List list, OverdueScheduleDialog overdueScheduleDialog, Activity activity, long j) {
        if (list.isEmpty()) {
            ActivityCallback overdueDialog2 = overdueScheduleDialog.getNext();
            if (overdueDialog2 != null) {
                overdueDialog2.handle(activity);
                return;
            }
            return;
        }
        List list2 = list;
        Collection arrayList = new ArrayList();
        for (Object obj : list2) {
            Integer repeatType = ((ScheduleModel) obj).getRepeatType();
            int value = RepeatType.NONE.getValue();
            if (repeatType == null || repeatType.intValue() != value) {
                arrayList.add(obj);
            }
        }
        overdueScheduleDialog.showOverdueDialog(!arrayList.isEmpty(), list, j, activity);
    }
}
