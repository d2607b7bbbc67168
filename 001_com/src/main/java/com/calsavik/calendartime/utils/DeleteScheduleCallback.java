/*
 * Deletes one schedule after the user confirms a dialog and reports the outcome through an integer
 * callback. onConfirm moves the work to a background thread, where deleteSchedule removes the
 * schedule row and the current user's personnel rows for it. It then posts to the UI thread to
 * refresh widgets, broadcast an update and invoke the callback with 0. onCancel posts the callback
 * with 1 on the UI thread and touches no data.
 */
package com.calsavik.calendartime.utils;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.WidgetDataManager;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DeleteScheduleCallback implements DialogUtils.ConfirmCallback2 {
    public final Function1<Integer, Unit> $cbk;
    public final long $scheduleId;

    public DeleteScheduleCallback(long j, Function1<? super Integer, Unit> function1) {
        this.$scheduleId = j;
        this.$cbk = (Function1<Integer, Unit>) function1;
    }

    @Override // com.calsavik.calendartime.utils.DialogUtils.ConfirmCallback2
    public void onConfirm() {
        final long j = this.$scheduleId;
        final Function1<Integer, Unit> function1 = this.$cbk;
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                DeleteScheduleCallback.deleteSchedule(j, function1);
            }
        });
    }

    /**
     * When no user info is loaded, both deletes are skipped but onDeleted still runs, so the
     * callback receives 0 either way. Personnel rows are matched by the schedule id as a decimal
     * string together with the user's ID.
     */
    public static final void deleteSchedule(long j, final Function1 function1) {
        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        if (userInfo != null) {
            DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).deleteSchedule(j, "", true);
            DatabaseManager.getInstance().getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class).deleteByScheduleAndUser(String.valueOf(j), userInfo.getID());
        }
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                DeleteScheduleCallback.onDeleted(function1);
            }
        });
    }

    /**
     * Runs on the UI thread. The widget refresh and update broadcast are requested before the
     * callback, so the caller runs after both.
     */
    public static final void onDeleted(Function1 function1) {
        WidgetDataManager.INSTANCE.updateScheduleWidgets(ZjzyApplication.INSTANCE.getContext());
        UpdateDataReceiver.Companion.sendUpdateBroadcast();
        function1.invoke(0);
    }

    @Override // com.calsavik.calendartime.utils.DialogUtils.ConfirmCallback2
    public void onCancel() {
        final Function1<Integer, Unit> function1 = this.$cbk;
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                DeleteScheduleCallback.onCancelled(function1);
            }
        });
    }

    /**
     * 1 marks a declined deletion, distinct from the 0 sent after confirm.
     */
    public static final void onCancelled(Function1 function1) {
        function1.invoke(1);
    }
}
