/*
 * Saves two schedules for tomorrow, enters the home through the splash page, selects the second
 * tab and opens search from its icon. Two words are searched one after the other, and each result
 * must replace the last one under the box. Cancel must then close the page.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.SplashActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Search from the home's search icon: two words searched one after the other, results under the box, then the page's Cancel text leads back. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSearchCancelTest {
    @Test
    public void searchTwoWordsThenCancel() {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // Tomorrow is today's day start plus 86,400,000 ms; each schedule runs from 10 to 11 hours
        // after that, in steps of 3,600,000 ms.
        long tomorrow = dao.getDayStartTime(System.currentTimeMillis()) + 86_400_000L;
        for (String title : new String[]{"Return books", "Choir practice"}) {
            ScheduleModel m = new ScheduleModel();
            m.setListingContent(title);
            m.setSystemFlag(1);
            m.setBeginTime(tomorrow + 10 * 3_600_000L);
            m.setEndTime(tomorrow + 11 * 3_600_000L);
            dao.saveSchedule(m, null, null);
        }
        // The daily attendance agreement is marked as accepted before the splash runs; the splash
        // is expected to start the home, and the intent it recorded is used to build MainActivity.
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        MeNav.idle();
        ((TabLayout) main.findViewById(R.id.mMainTabLayout)).getTabAt(1).select();
        MeNav.idle();
        ContainerActivity page = MeNav.tap(main, R.id.iv_search_schedule);

        EditText box = page.findViewById(R.id.auto_search);
        View list = page.findViewById(R.id.search_recycler), screen = page.getWindow().getDecorView();
        box.setText("books");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(screen)).contains("Return books")));
        box.setText("Choir");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(screen)).contains("Choir practice")));
        // The second search must replace the first result, so "Return books" may no longer be in
        // the list.
        assertFalse(MeNav.texts(list).contains("Return books"));
        // Window positions compare tops: the list's top must be at or below the box's bottom; for
        // example, a box at y 100 with height 48 puts the list at 148 or lower.
        int[] boxAt = new int[2], listAt = new int[2];
        box.getLocationInWindow(boxAt);
        list.getLocationInWindow(listAt);
        assertTrue(listAt[1] >= boxAt[1] + box.getHeight());

        TextView cancel = page.findViewById(R.id.tv_search_cancel);
        assertEquals(page.getString(R.string.cancel), cancel.getText().toString());
        // Cancel is clicked by its shown text once that text is confirmed to be the cancel string,
        // so the view found is the one a user would tap.
        assertTrue(MeNav.clickText(screen, cancel.getText().toString()));
        MeNav.idle();
        assertTrue(page.isFinishing());
    }
}
