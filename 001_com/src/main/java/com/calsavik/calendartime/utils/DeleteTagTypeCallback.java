/*
 * Deletes a schedule tag type after confirmation and reports back through an integer callback: 0
 * once the confirm path finishes, 1 on cancel. onConfirm runs deleteTagType on a background
 * thread, which marks the current user's tag personnel as deleted and removes the tag through
 * ScheduleTagTypeDao, then posts onDeleted to the UI thread. The tag's class name comes from the
 * model returned by CustomDialogUtils.getUncomingScheduleModel(), not from the tag model passed
 * in. That shared model must therefore hold a non-null class name before confirm.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.internal.Intrinsics;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.WidgetDataManager;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DeleteTagTypeCallback implements DialogUtils.ConfirmCallback2 {
    public final Function1<Integer, Unit> $cbk;
    public final ScheduleTagTypeModel $model;

    public DeleteTagTypeCallback(ScheduleTagTypeModel scheduleTagTypeModel, Function1<? super Integer, Unit> function1) {
        this.$model = scheduleTagTypeModel;
        this.$cbk = (Function1<Integer, Unit>) function1;
    }

    @Override // com.calsavik.calendartime.utils.DialogUtils.ConfirmCallback2
    public void onConfirm() {
        final ScheduleTagTypeModel scheduleTagTypeModel = this.$model;
        final Function1<Integer, Unit> function1 = this.$cbk;
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                DeleteTagTypeCallback.deleteTagType(scheduleTagTypeModel, function1);
            }
        });
    }

    /**
     * Without loaded user info both database steps are skipped, yet onDeleted still runs and the
     * callback still gets 0. A null class name makes checkNotNull throw NullPointerException on
     * the background thread before the UI post, so the callback is never invoked.
     */
    private static final void deleteTagType(final ScheduleTagTypeModel scheduleTagTypeModel, final Function1 function1) {
        UserInfoBean userInfo = UserManager.INSTANCE.getApiService().loadUserInfo();
        if (userInfo != null) {
            TagAssociatedPersonnelDao tagAssociatedPersonnelDao = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao.class, TagAssociatedPersonnelModel.class);
            String tagClassName = CustomDialogUtils.getUncomingScheduleModel().getClassName();
            Intrinsics.checkNotNull(tagClassName);
            tagAssociatedPersonnelDao.markPersonDeletedByTagAndUser(tagClassName, userInfo.getID());
            // The DAO from DbHelper may be null; in that case the personnel rows are still marked
            // but the tag itself is not deleted.
            ScheduleTagTypeDao scheduleTagTypeDao = DbHelper.INSTANCE.getScheduleTagTypeDao();
            if (scheduleTagTypeDao != null) {
                String className = CustomDialogUtils.getUncomingScheduleModel().getClassName();
                Intrinsics.checkNotNull(className);
                // The third and fourth parameters are passed as their Kotlin defaults (false, false).
                scheduleTagTypeDao.deleteTag(className, scheduleTagTypeModel, false, false);
            }
        }
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                DeleteTagTypeCallback.onDeleted(scheduleTagTypeModel, function1);
            }
        });
    }

    /**
     * A null model skips removal from the selected tags; the widget refresh, broadcast and
     * callback run regardless.
     */
    private static final void onDeleted(ScheduleTagTypeModel scheduleTagTypeModel, Function1 function1) {
        if (scheduleTagTypeModel != null) {
            ScheduleTagTypeDao scheduleTagTypeDao = DbHelper.INSTANCE.getScheduleTagTypeDao();
            if (scheduleTagTypeDao != null) {
                scheduleTagTypeDao.removeSelectedTag(scheduleTagTypeModel);
            }
        }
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
                DeleteTagTypeCallback.onCancelled(function1);
            }
        });
    }

    /**
     * 1 marks cancellation, as opposed to the 0 sent after confirm.
     */
    private static final void onCancelled(Function1 function1) {
        function1.invoke(1);
    }
}
