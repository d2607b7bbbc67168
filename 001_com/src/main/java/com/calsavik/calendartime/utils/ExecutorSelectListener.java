/*
 * Handles a tap on a person in the executor picker. It sets or clears that person as executor of a
 * schedule or of an upcoming-schedule record, saves the change, and tells other screens to reload.
 * It then updates the selection flags and closes the dialog. queryType 1 saves the ScheduleModel
 * through ScheduleDao; queryType 2 looks up the UncomingScheduleModel by the schedule's addTime
 * and saves it through saveScheduleSilently. Both paths post a PullCompleteEvent at once, a
 * ScheduleChangedEvent tagged "update" 500 ms later, and an update broadcast. Any other queryType
 * skips saving and notices but still updates the flags and dismisses.
 */
package com.calsavik.calendartime.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.ScheduleChangedEvent;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.PullCompleteEvent;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import com.calsavik.calendartime.ui.main.adapter.SettingPrincipalAdapter;
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;

import java.util.List;

/**
 * 执行人选择的列表点击监听：更新选中状态与对应日程/未来日程的执行人，并刷新 UI 与列表。
 */
public final class ExecutorSelectListener implements MyBaseAdapter.OnItemClickListener {
    /**
     * The same list object is toggled in onItemClick and then passed to the adapter's
     * updateAllItems, so the flags changed here are what the adapter receives.
     */
    public final List<SharePersonInfo> personList;
    /**
     * 1 selects the schedule path, 2 the upcoming-schedule path.
     */
    public final int queryType;
    public final ScheduleModel scheduleModel;
    /**
     * A holder rather than the adapter itself. Its element is read on each tap, so an adapter
     * stored after construction is still refreshed, and an empty holder just skips the refresh.
     */
    public final Ref.ObjectRef<SettingPrincipalAdapter> adapterRef;
    public final Dialog dialog;

        public ExecutorSelectListener(List<SharePersonInfo> list, int i, ScheduleModel scheduleModel, Ref.ObjectRef<SettingPrincipalAdapter> objectRef, Dialog dialog) {
            this.personList = list;
            this.queryType = i;
            this.scheduleModel = scheduleModel;
            this.adapterRef = objectRef;
            this.dialog = dialog;
        }

        /**
         * Both update helpers post the same ScheduleChangedEvent tagged "update".
         */
        public static final void postScheduleUpdate() {
            ScheduleChangedEvent refreshEvent8 = new ScheduleChangedEvent();
            refreshEvent8.setAction("update");
            EventBus.getDefault().post(refreshEvent8);
        }

        /**
         * Identical to postScheduleUpdate; the upcoming path posts its own copy after the same 500
         * ms delay.
         */
        public static final void postUncomingUpdate() {
            ScheduleChangedEvent refreshEvent8 = new ScheduleChangedEvent();
            refreshEvent8.setAction("update");
            EventBus.getDefault().post(refreshEvent8);
        }

        @Override // com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter.OnItemClickListener
        @SuppressLint({"SetTextI18n"})
        public void onItemClick(int position) {
            List list = this.personList;
            int queryType = this.queryType;
            ScheduleModel scheduleModel = this.scheduleModel;
            Ref.ObjectRef objectRef = this.adapterRef;
            Dialog dialog = this.dialog;
            // The person's flag is read before the loop below flips it. 0 means this tap assigns
            // the person; any other value means the tap clears the executor to "".
            SharePersonInfo sharePersonInfo = this.personList.get(position);
            if (queryType == 1) {
                if (sharePersonInfo.getSelected() == 0) {
                    if (scheduleModel != null) {
                        scheduleModel.setExecutorId(sharePersonInfo.getUserID());
                    }
                    ScheduleDao scheduleDao = CustomDialogUtils.getScheduleDao();
                    Intrinsics.checkNotNullExpressionValue(scheduleDao, "access$getMScheduleDao$p(...)");
                    // A null scheduleModel skips the guarded setter above but fails this check, so
                    // saving needs a non-null model.
                    Intrinsics.checkNotNull(scheduleModel);
                    scheduleDao.saveSchedule(scheduleModel, null, null);
                } else {
                    if (scheduleModel != null) {
                        scheduleModel.setExecutorId("");
                    }
                    ScheduleDao scheduleDao2 = CustomDialogUtils.getScheduleDao();
                    Intrinsics.checkNotNullExpressionValue(scheduleDao2, "access$getMScheduleDao$p(...)");
                    Intrinsics.checkNotNull(scheduleModel);
                    scheduleDao2.saveSchedule(scheduleModel, null, null);
                }
                // The PullCompleteEvent and the broadcast go out right away, while the
                // ScheduleChangedEvent follows 500 ms later through ThreadUtils.postDelayed.
                EventBus.getDefault().post(new PullCompleteEvent(false, "", "refresh", false));
                ThreadUtils.postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        ExecutorSelectListener.postScheduleUpdate();
                    }
                }, 500L);
                UpdateDataReceiver.Companion.sendUpdateBroadcast();
            } else if (queryType == 2) {
                if (sharePersonInfo.getSelected() == 0) {
                    UncomingScheduleDao uncomDao = CustomDialogUtils.getUncomingScheduleDao();
                    // The upcoming record is found by the schedule's addTime. A missing model, a
                    // missing addTime or no matching record fails a null check before anything is
                    // saved.
                    Long addTime = scheduleModel != null ? scheduleModel.getAddTime() : null;
                    Intrinsics.checkNotNull(addTime);
                    UncomingScheduleModel findByAddTime = uncomDao.findByAddTime(addTime);
                    if (findByAddTime != null) {
                        findByAddTime.setExecutorId(sharePersonInfo.getUserID());
                    }
                    UncomingScheduleDao uncomDao2 = CustomDialogUtils.getUncomingScheduleDao();
                    Intrinsics.checkNotNullExpressionValue(uncomDao2, "access$getMUncomDao$p(...)");
                    Intrinsics.checkNotNull(findByAddTime);
                    uncomDao2.saveScheduleSilently(findByAddTime, null, null, "");
                } else {
                    // Here the in-memory scheduleModel and the found record both get "", but only
                    // the record is saved through the DAO.
                    if (scheduleModel != null) {
                        scheduleModel.setExecutorId("");
                    }
                    UncomingScheduleDao uncomDao3 = CustomDialogUtils.getUncomingScheduleDao();
                    Intrinsics.checkNotNullExpressionValue(uncomDao3, "access$getMUncomDao$p(...)");
                    Long addTime2 = scheduleModel != null ? scheduleModel.getAddTime() : null;
                    Intrinsics.checkNotNull(addTime2);
                    UncomingScheduleModel findByAddTime2 = uncomDao3.findByAddTime(addTime2);
                    if (findByAddTime2 != null) {
                        findByAddTime2.setExecutorId("");
                    }
                    Intrinsics.checkNotNull(findByAddTime2);
                    uncomDao3.saveScheduleSilently(findByAddTime2, null, null, "");
                }
                EventBus.getDefault().post(new PullCompleteEvent(false, "", "refresh", false));
                ThreadUtils.postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        ExecutorSelectListener.postUncomingUpdate();
                    }
                }, 500L);
                UpdateDataReceiver.Companion.sendUpdateBroadcast();
            }
            // Leaves at most one person selected: the tapped entry flips and every other entry is
            // cleared. With three people where entry 1 is selected, tapping 1 gives 0,0,0 and
            // tapping 2 gives 0,0,1.
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (position == i) {
                    if (((SharePersonInfo) list.get(position)).getSelected() == 0) {
                        ((SharePersonInfo) list.get(position)).setSelected(1);
                    } else {
                        ((SharePersonInfo) list.get(position)).setSelected(0);
                    }
                } else {
                    ((SharePersonInfo) list.get(i)).setSelected(0);
                }
            }
            MyBaseAdapter myBaseAdapter = (SettingPrincipalAdapter) objectRef.element;
            if (myBaseAdapter != null) {
                myBaseAdapter.updateAllItems(list);
            }
            // The dialog closes on every tap, including taps that only cleared the executor.
            dialog.dismiss();
        }
    }
