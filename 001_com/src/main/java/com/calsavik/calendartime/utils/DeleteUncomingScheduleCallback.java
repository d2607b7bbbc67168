/*
 * Deletes one uncoming schedule after confirmation, in the same flow as the other delete
 * callbacks: deletion on a background thread, then a widget refresh, an update broadcast and a
 * callback with 0 on the UI thread. Cancel posts 1 to the callback. The single stored id
 * identifies the uncoming schedule row by its add time. As a decimal string, it is also the
 * schedule key for the current user's personnel rows.
 */
package com.calsavik.calendartime.utils;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.WidgetDataManager;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DeleteUncomingScheduleCallback implements DialogUtils.ConfirmCallback2 {
    public final Function1<Integer, Unit> $cbk;
    public final long $scheduleId;

    public DeleteUncomingScheduleCallback(long j, Function1<? super Integer, Unit> function1) {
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
                DeleteUncomingScheduleCallback.deleteSchedule(j, function1);
            }
        });
    }

    /**
     * Deletion needs the loaded user info. When it is null nothing is deleted, but the UI-thread
     * step still runs and reports 0.
     */
    private static final void deleteSchedule(long j, final Function1 function1) {
        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        if (userInfo != null) {
            DatabaseManager.getInstance().getDao(UncomingScheduleDao.class, UncomingScheduleModel.class).deleteByAddTime(j);
            DatabaseManager.getInstance().getDao(SchedulePersonnelDao.class, SchedulePersonnelModel.class).deleteByScheduleAndUser(String.valueOf(j), userInfo.getID());
        }
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                DeleteUncomingScheduleCallback.onDeleted(function1);
            }
        });
    }

    /**
     * Runs on the UI thread; widgets and the broadcast are requested before the caller's callback
     * receives 0.
     */
    private static final void onDeleted(Function1 function1) {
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
                DeleteUncomingScheduleCallback.onCancelled(function1);
            }
        });
    }

    /**
     * 1 tells the caller the user declined.
     */
    private static final void onCancelled(Function1 function1) {
        function1.invoke(1);
    }
}
