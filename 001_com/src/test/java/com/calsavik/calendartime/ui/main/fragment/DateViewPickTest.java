/*
 * Tests DateViewFragment by adding it straight into MainActivity's content view after the start
 * from splash to home. Choosing day1 in the layout drawer switches the pager to item 3, the day
 * page. pickNextYear then drives the header's date dialog one year forward, and the header must
 * show that year and month. A schedule typed and saved from the add button must be stored on the
 * picked day. After a tap on today it must be gone from the day view, and picking the same date
 * again must bring it back.
 */
package com.calsavik.calendartime.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.SplashActivity;
import com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.progress.fragment.DayViewFragment;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The view page with the date picker: a date picked there moves the day view to it, with the schedule added on that day. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DateViewPickTest {

    @Test
    public void pickedDateShowsThatDaysSchedule() {
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        CalendarTabDriver.idle();
        // No tab of the home creates this page: it is hosted and shown as the home shows a tab page.
        DateViewFragment page = new DateViewFragment();
        // commitNow attaches the page at once, so its view exists for the next call.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.onPageVisible();
        CalendarTabDriver.idle();
        View root = page.requireView();

        root.findViewById(R.id.ivLayout).performClick();
        CalendarTabDriver.idle();
        // day1 in the drawer leads to pager item 3, which holds a DayViewFragment.
        root.findViewById(R.id.tagChooseFragment).findViewById(R.id.day1).performClick();
        CalendarTabDriver.idle();
        ViewPager pager = root.findViewById(R.id.mViewpage);
        assertEquals(3, pager.getCurrentItem());
        DayViewFragment day = (DayViewFragment) ((MainPagerAdapter) pager.getAdapter()).getFragment(3);

        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.YEAR, 1);
        // The expected header is the year and month one year from now, formatted as yyyy/MM with
        // an English locale; for instance, if today falls in month 05 of year N, the header must
        // read N+1/05.
        String month = new SimpleDateFormat("yyyy/MM", Locale.ENGLISH).format(picked.getTime());
        pickNextYear(root);
        assertEquals(month, ((TextView) root.findViewById(R.id.tv_year_time)).getText().toString());
        root.findViewById(R.id.floatingTarget1).performClick();
        CalendarTabDriver.typeAndSave(day.getChildFragmentManager(), "addSchedule_day", "Dentist");
        // The saved row is found by its text, and the test takes the first match as the one just
        // typed.
        ScheduleModel saved = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).searchByContent("Dentist").get(0);
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(saved.getBeginTime());
        assertEquals(picked.get(Calendar.YEAR), begin.get(Calendar.YEAR));
        // Year and day of year together fix the schedule on the picked date, whatever time of day
        // beginTime holds.
        assertEquals(picked.get(Calendar.DAY_OF_YEAR), begin.get(Calendar.DAY_OF_YEAR));

        root.findViewById(R.id.tv_today).performClick();
        CalendarTabDriver.idle();
        // Back on today, the day view lists no Dentist entry, so the entry follows the picked
        // date, not whichever day is shown.
        assertNull(CalendarTabDriver.findText(day.requireView(), "Dentist"));
        pickNextYear(root);
        assertNotNull(CalendarTabDriver.findText(day.requireView(), "Dentist"));
    }

    /** Opens the header's date picker, drags its year wheel one year on and confirms. */
    private static void pickNextYear(View root) {
        root.findViewById(R.id.ll_date_time).performClick();
        CalendarTabDriver.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = picker.findViewById(R.id.year);
        // Only the distance between down and up counts: a drag one item height upward turns the
        // wheel one entry forward, which the test expects to be the next year.
        float y = 200f;
        drag(year, MotionEvent.ACTION_DOWN, y);
        drag(year, MotionEvent.ACTION_MOVE, y - year.getItemHeight());
        drag(year, MotionEvent.ACTION_UP, y - year.getItemHeight());
        // Idling lets the wheel settle on its new entry before confirm reads it.
        CalendarTabDriver.idle();
        picker.findViewById(R.id.dialog_bottom_confirm).performClick();
        CalendarTabDriver.idle();
    }

    /**
     * Sends one touch event at x 20 and the given y, with down time and event time both set to
     * now.
     */
    private static void drag(View v, int action, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 20f, y, 0));
    }
}
