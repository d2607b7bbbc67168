package com.calsavik.calendartime.service;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 48: a schedule made in the editor with "5 minutes before" gets its alarm row, and the next reminder is armed in AlarmManager at that time. */
@RunWith(RobolectricTestRunner.class)
public class ReminderArmTest {

    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
    }

    static boolean armedAt(ShadowAlarmManager am, long time) {
        for (ShadowAlarmManager.ScheduledAlarm a : am.getScheduledAlarms()) if (a.triggerAtTime == time) return true;
        return false;
    }

    @Test
    public void aScheduleMadeWithAReminderArmsTheNextAlarm() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = Robolectric.buildActivity(ContainerActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Dentist");
        editor.findViewById(R.id.ll_schedule_notification).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RecyclerView) sheet.findViewById(R.id.schedule_time_recycler)).getChildAt(2).performClick();
        settle();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        settle();
        editor.findViewById(R.id.ll_saveView).performClick();
        settle();

        ScheduleModel saved = DbHelper.getScheduleDao().searchByContent("Dentist").get(0);
        long want = saved.getShowBeginDate() - 5 * 60000;
        ShadowAlarmManager am = Shadows.shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (int i = 0; i < 100 && !armedAt(am, want); i++) Thread.sleep(50);
        assertTrue(armedAt(am, want));
    }
}
