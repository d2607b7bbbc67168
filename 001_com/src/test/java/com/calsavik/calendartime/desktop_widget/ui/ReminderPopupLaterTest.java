package com.calsavik.calendartime.desktop_widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.schedule.dao.DelayAlarmDao;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;
import com.calsavik.calendartime.ui.schedule.model.DelayAlarmModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Job 116: the reminder pop-up of a schedule: "later", keep the preselected delay, confirm: a snooze row later on, and the pop-up closes. */
@RunWith(RobolectricTestRunner.class)
public class ReminderPopupLaterTest {

    @Test
    public void laterStoresASnoozeAndCloses() throws Exception {
        long now = System.currentTimeMillis();
        AlarmModel a = new AlarmModel(42L, now, 1, now, 900);
        a.setTitle("Dentist");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NotifyDialogActivity.class).putExtra("alarm", a);
        NotifyDialogActivity page = Robolectric.buildActivity(NotifyDialogActivity.class, i).setup().get();
        page.findViewById(R.id.laterNotifyBtn).performClick();
        page.findViewById(R.id.finishBtn).performClick();

        DelayAlarmDao dao = DatabaseManager.getInstance().getDao(DelayAlarmDao.class, DelayAlarmModel.class);
        List<DelayAlarmModel> rows = dao.queryDefaultByType(1);
        for (int n = 0; n < 100 && rows.isEmpty(); n++) { Thread.sleep(50); rows = dao.queryDefaultByType(1); }
        assertEquals(1, rows.size());
        long at = rows.get(0).getAlarmTime();
        assertTrue(at > now);
        for (int n = 0; n < 100 && !page.isFinishing(); n++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        assertTrue(page.isFinishing());
    }
}
