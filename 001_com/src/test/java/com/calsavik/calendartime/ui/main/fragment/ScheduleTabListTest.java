/*
 * Saves a schedule spanning today into the database, starts MainActivity with RC as the main tab
 * and polls until the schedule's title is shown. The two static helpers are plain depth-first
 * walks over the view tree.
 */
package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The schedule tab ("RC") lists the day's schedules saved in tb_scheduler. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTabListTest {

    /**
     * True if v or any descendant is a shown TextView whose text equals text exactly; the walk
     * stops at the first match.
     */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Returns v itself if it is a c, otherwise the first match in a depth-first walk in child
     * order, or null when there is none.
     */
    public static <T extends View> T first(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = first(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void theScheduleTabShowsTodaysSchedule() throws Exception {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomMainIndex("RC");
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        ScheduleModel m = new ScheduleModel();
        // The schedule runs from the start of today to the end of that same day, both as the dao
        // computes them.
        long dayStart = dao.getDayStartTime(System.currentTimeMillis());
        m.setListingContent("Dentist visit");
        m.setBeginTime(dayStart);
        m.setEndTime(dao.getDayEndTime(dayStart));
        assertTrue(dao.saveSchedule(m, null, null) > 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls at most 20 times, each a 100 ms sleep plus 100 ms of main-looper time, giving the
        // title about two seconds of real time; the assertions below run whether or not it
        // appeared.
        for (int i = 0; i < 20 && !shows(main.getWindow().getDecorView(), "Dentist visit"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(main.getCurrentFragment() instanceof NoteScheduleMainFragment);
        assertEquals("RC", main.getCurrentTag());
        assertTrue(shows(main.getWindow().getDecorView(), "Dentist visit"));
    }
}
