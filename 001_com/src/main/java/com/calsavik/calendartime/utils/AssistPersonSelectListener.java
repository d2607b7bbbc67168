/*
 * Reacts when a person is picked in a schedule's assist-member list. On each pick a background
 * task checks whether the schedule's executor id equals the picked person's user id. If it does,
 * the task blanks the executor on the ScheduleModel (type 0) or the UncomingScheduleModel (type
 * 1), saves it through the matching DAO and then posts refresh events from the UI thread.
 * Meanwhile, on the calling thread, CustomDialogUtils refreshes the assist persons in the count
 * view and adapter without waiting for that background save.
 */
package com.calsavik.calendartime.utils;

import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.PullCompleteEvent;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ScheduleChangedEvent;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAssistMemberAdapter;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;

/* compiled from: CustomDialogUtils.kt */
public final class AssistPersonSelectListener implements ScheduleAssistMemberAdapter.RefreshAssistListener {

    public final ScheduleAssistMemberAdapter adapter;

    public final ScheduleModel model;

    public final TextView mPersonsNumber;

    /**
     * The element is read at each pick, so ids written later into the same shared holder by other
     * code are picked up.
     */
    public final Ref.ObjectRef<String> scheduleId;

    /**
     * Chooses which record is cleared: 0 for the ScheduleModel, 1 for the UncomingScheduleModel;
     * any other value saves nothing but still posts the refresh events.
     */
    public final int type;

    public final UncomingScheduleModel uncomingSchedule;

    public AssistPersonSelectListener(ScheduleModel scheduleModel, Ref.ObjectRef<String> objectRef, TextView textView, ScheduleAssistMemberAdapter scheduleAssistMemberAdapter, int i, UncomingScheduleModel uncomingScheduleModel) {
        this.model = scheduleModel;
        this.scheduleId = objectRef;
        this.mPersonsNumber = textView;
        this.adapter = scheduleAssistMemberAdapter;
        this.type = i;
        this.uncomingSchedule = uncomingScheduleModel;
    }

    // Clears the executor when the removed person was the schedule's executor
    public static final void clearExecutorIfRemoved(ScheduleModel model, SharePersonInfo person, int type, UncomingScheduleModel uncomingSchedule) {
        Intrinsics.checkNotNullParameter(person, "$model");
        CharSequence executorId = model.getExecutorId();
        // Example: executor "u1" and picked user "u1" clears the executor, while an empty
        // executor, or a picked user "u2", leaves everything untouched and posts no events.
        if (executorId != null && executorId.length() != 0 && Intrinsics.areEqual(model.getExecutorId(), person.getUserID())) {
            if (type == 0) {
                model.setExecutorId("");
                ScheduleDao mScheduleDao = CustomDialogUtils.getScheduleDao();
                Intrinsics.checkNotNullExpressionValue(mScheduleDao, "access$getMScheduleDao$p(...)");
                // Saved as a whole row; no extra parameters.
                mScheduleDao.updateSchedule(model);
            } else if (type == 1 && uncomingSchedule != null) {
                uncomingSchedule.setExecutorId("");
                UncomingScheduleDao mUncomDao = CustomDialogUtils.getUncomingScheduleDao();
                Intrinsics.checkNotNullExpressionValue(mUncomDao, "access$getMUncomDao$p(...)");
                // The remaining parameters are passed as their defaults.
                mUncomDao.saveScheduleSilently(uncomingSchedule, null, null, "");
            }
            // Posted on the UI thread because onPersonPicked runs this method on a background
            // thread.
            ThreadUtils.INSTANCE.runOnUiThread(() -> notifyScheduleChanged());
        }
    }

    public static final void notifyScheduleChanged() {
        // Tells listeners to reload in three steps: a PullCompleteEvent tagged refresh, a
        // ScheduleChangedEvent with action deleteAll, and the update broadcast sent through
        // UpdateDataReceiver.
        EventBus.getDefault().post(new PullCompleteEvent(false, "", "refresh", false));
        ScheduleChangedEvent refreshEvent8 = new ScheduleChangedEvent();
        refreshEvent8.setAction("deleteAll");
        EventBus.getDefault().post(refreshEvent8);
        UpdateDataReceiver.Companion.sendUpdateBroadcast();
    }

    @Override
    public void onPersonPicked(@NonNull final SharePersonInfo person) {
        Intrinsics.checkNotNullParameter(person, "model");

        ThreadUtils.INSTANCE.runInBackground(() -> clearExecutorIfRemoved(this.model, person, this.type, this.uncomingSchedule));
        CustomDialogUtils.INSTANCE.updateAssistPersons(this.model, this.scheduleId.element, this.mPersonsNumber, null, this.adapter);
    }
}
