/*
 * Opens MainActivity on the schedule home and checks its side menu end to end. The tag button
 * fills the drawer with an UncomingScheduleFragment whose rows include the projects entry and the
 * recycle bin, and the bin row starts a page whose fragment_name extra names RecycleBinFragment.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.fragment.NoteMainFragment;
import com.calsavik.calendartime.ui.main.fragment.ScheduleMainFragment;
import com.calsavik.calendartime.ui.mine.RecycleBinFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The schedule home's tag button opens the side menu (projects, to-dos, memos, recycle bin); its recycle-bin row opens the bin. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleMenuTest {

    @Test
    public void theMenuOpensTheRecycleBin() throws Exception {
        // Both preferences are written before MainActivity is built, so they already hold when it
        // starts.
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        SpManager.INSTANCE.setBottomMainIndex("YY");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The schedule home is the first page of the main fragment's adapter; either cast fails if
        // the bottom tab opened something else.
        ScheduleMainFragment home = (ScheduleMainFragment) ((NoteMainFragment) main.getCurrentFragment()).mAdapter.getMFragments().get(0);
        home.requireView().findViewById(R.id.iv_tag).performClick();
        String bin = main.getString(R.string.fragment_uncoming_schedule_recycler);
        View menu = main.findViewById(R.id.drawContent);
        // Up to 30 rounds, about three seconds, until the bin row appears: each round sleeps 100
        // ms of real time so other threads can work, then runs 100 ms of main-looper time for
        // tasks posted to it.
        for (int i = 0; i < 30 && ManageTagsDeleteTest.row(menu, bin) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.drawContent) instanceof UncomingScheduleFragment);
        assertNotNull(ManageTagsDeleteTest.row(menu, main.getString(R.string.fragment_uncoming_schedule_mine_project)));
        ManageTagsDeleteTest.row(menu, bin).performClick();
        // The started page is not built; its intent is read from the activity's shadow, and its
        // fragment_name extra names the page.
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(RecycleBinFragment.class.getName(), page.getStringExtra("fragment_name"));
    }
}
