package com.calsavik.calendartime.utils;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.DbHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.WidgetDataManager;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel;

import kotlin.Unit;

/**
 * Confirm listener for resetting the current term; the callback gets 0 after a reset or 1 when
 * cancelled.
 */
public final class TermResetListener implements DialogUtils.ConfirmCallback2 {
    public final ScheduleTagTypeModel model;
    public final Function1<Integer, Unit> callback;

    public TermResetListener(ScheduleTagTypeModel scheduleTagTypeModel, Function1<? super Integer, Unit> function1) {
        this.model = scheduleTagTypeModel;
        this.callback = (Function1<Integer, Unit>) function1;
    }

    /**
     * Runs on a background thread; the database work is skipped when no user is signed in.
     */
    public static final void resetCurrentTerm(final ScheduleTagTypeModel scheduleTagTypeModel, final Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        if (userInfo != null) {
            TagAssociatedPersonnelDao tagAssociatedPersonnelDao = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class);
            // The schedule model's class name must be set, or the check throws before any reset.
            String className = CustomDialogUtils.getMScheduleModel().getClassName();
            Intrinsics.checkNotNull(className);
            // Personnel are reset before the tag is replaced, so the new tag is written after the
            // people for that class change.
            tagAssociatedPersonnelDao.resetTagPersonnel(className, userInfo.getID());
            ScheduleTagTypeDao scheduleTagTypeDao = DbHelper.getScheduleTagTypeDao();
            if (scheduleTagTypeDao != null) {
                String className1 = CustomDialogUtils.getMScheduleModel().getClassName();
                Intrinsics.checkNotNull(className1);
                // The null, false, 12 and null arguments follow the default-argument calling form,
                // so replaceTag uses its own defaults there.
                ScheduleTagTypeDao.replaceTag$default(scheduleTagTypeDao, className1, scheduleTagTypeModel, null, false, 12, null);
            }
        }
        // Runs even without a user, so the callback always reaches 0 once confirmed.
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TermResetListener.finishReset(scheduleTagTypeModel, function1);
            }
        });
    }

    public static final void finishReset(ScheduleTagTypeModel scheduleTagTypeModel, Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        // A null model skips the tag update but still refreshes widgets and notifies.
        if (scheduleTagTypeModel != null) {
            ScheduleTagTypeDao scheduleTagTypeDao = DbHelper.getScheduleTagTypeDao();
            if (scheduleTagTypeDao != null) {
                scheduleTagTypeDao.updateTag(scheduleTagTypeModel);
            }
        }
        // Widgets and the update broadcast run before the callback, so listeners already see
        // refreshed data.
        WidgetDataManager.INSTANCE.refreshAll(ZjzyApplication.Companion.getContext());
        UpdateDataReceiver.Companion.sendUpdateBroadcast();
        function1.invoke(0);
    }

    public static final void notifyResetDone(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        // 1 reports cancel, not done, despite the method name.
        function1.invoke(1);
    }

    @Override
    public void onConfirm() {
        ThreadUtils threadUtils = ThreadUtils.INSTANCE;
        final ScheduleTagTypeModel scheduleTagTypeModel = this.model;
        final Function1<Integer, Unit> function1 = this.callback;
        threadUtils.runInBackground(new Runnable() {
            @Override
            public final void run() {
                TermResetListener.resetCurrentTerm(scheduleTagTypeModel, function1);
            }
        });
    }

    @Override
    public void onCancel() {
        ThreadUtils threadUtils = ThreadUtils.INSTANCE;
        final Function1<Integer, Unit> function1 = this.callback;
        // Cancel does no database work, yet still reports 1 on the UI thread so callers get
        // results on one thread.
        threadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TermResetListener.notifyResetDone(function1);
            }
        });
    }
}
