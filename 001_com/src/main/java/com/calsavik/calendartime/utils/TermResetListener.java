/*
 * Confirm handler for resetting a term. On confirm, a background task marks the current user's
 * link to the tag as deleted and deletes the tag, then posts to the UI thread to unselect the
 * model, refresh schedule widgets, broadcast an update and report 0. On cancel, it posts to the UI
 * thread and reports 1. The tag's class name is read from CustomDialogUtils.getScheduleModel(),
 * while the model given to the constructor goes to deleteTag and removeSelectedTag.
 */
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

public final class TermResetListener implements DialogUtils.ConfirmCallback2 {
    public final ScheduleTagTypeModel model;
    /**
     * Receives 0 after a confirmed reset and 1 after a cancel, always on the UI thread.
     */
    public final Function1<Integer, Unit> callback;

    public TermResetListener(ScheduleTagTypeModel scheduleTagTypeModel, Function1<? super Integer, Unit> function1) {
        this.model = scheduleTagTypeModel;
        this.callback = (Function1<Integer, Unit>) function1;
    }

    /**
     * Runs on a background thread; the UI step is posted only after both deletions return.
     */
    public static final void resetCurrentTerm(final ScheduleTagTypeModel scheduleTagTypeModel, final Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        // With no user info, both deletions are skipped, but the UI step still runs and reports 0.
        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        if (userInfo != null) {
            TagAssociatedPersonnelDao tagAssociatedPersonnelDao = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class);
            String className = CustomDialogUtils.getScheduleModel().getClassName();
            // Throws if the schedule model has no class name, which also stops the UI step from
            // being posted, so the callback never fires.
            Intrinsics.checkNotNull(className);
            // This user's link to the tag is marked deleted before the tag itself is deleted.
            tagAssociatedPersonnelDao.markPersonDeletedByTagAndUser(className, userInfo.getID());
            ScheduleTagTypeDao scheduleTagTypeDao = DbHelper.getScheduleTagTypeDao();
            // If there is no tag DAO, only the person link is marked deleted.
            if (scheduleTagTypeDao != null) {
                String className1 = CustomDialogUtils.getScheduleModel().getClassName();
                Intrinsics.checkNotNull(className1);
                // isShare and delByTag2Share take deleteTag's defaults (false).
                scheduleTagTypeDao.deleteTag(className1, scheduleTagTypeModel, false, false);
            }
        }
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TermResetListener.finishReset(scheduleTagTypeModel, function1);
            }
        });
    }

    public static final void finishReset(ScheduleTagTypeModel scheduleTagTypeModel, Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        // A null model skips removeSelectedTag; the widget refresh, broadcast and callback still
        // run.
        if (scheduleTagTypeModel != null) {
            ScheduleTagTypeDao scheduleTagTypeDao = DbHelper.getScheduleTagTypeDao();
            if (scheduleTagTypeDao != null) {
                scheduleTagTypeDao.removeSelectedTag(scheduleTagTypeModel);
            }
        }
        // Widgets and other listeners are refreshed before the callback, so the caller sees
        // updated data when it gets 0.
        WidgetDataManager.INSTANCE.updateScheduleWidgets(ZjzyApplication.Companion.getContext());
        UpdateDataReceiver.Companion.sendUpdateBroadcast();
        function1.invoke(0);
    }

    /**
     * Reports 1, used only by onCancel.
     */
    public static final void notifyResetDone(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "$cbk");
        function1.invoke(1);
    }

    @Override
    public void onConfirm() {
        ThreadUtils threadUtils = ThreadUtils.INSTANCE;
        final ScheduleTagTypeModel scheduleTagTypeModel = this.model;
        final Function1<Integer, Unit> function1 = this.callback;
        // User info loading and the database deletions run off the UI thread.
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
        // Posted to the UI thread so a cancel reaches the callback on the same thread as a confirm
        // does.
        threadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TermResetListener.notifyResetDone(function1);
            }
        });
    }
}
