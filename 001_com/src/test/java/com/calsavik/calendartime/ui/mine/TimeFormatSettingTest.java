/*
 * Stores a schedule at 14:30 today and then switches the time format twice through the Me tab's
 * other-functions page. The choose helper selects the Me tab and walks from the hub to the page.
 * It checks the current label, picks a dialog row, checks the new label, and backs out of both
 * pages so the home is in front again. The homeShows helper selects the RC tab and waits for a
 * time text. The first pass picks row 1 and expects a 12-hour home; the second picks row 2 and
 * expects 24-hour.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Me > personal settings > other functions: the title bar stands on top, the time format row reads the current format;
 * choosing 12-hour in its dialog shows a schedule's time on the home list as "2:30 PM", choosing 24-hour again as "14:30".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TimeFormatSettingTest {

    /** Opens other functions from the Me tab, taps the time format row showing [shown] and picks row [pick] of the dialog. */
    private static void choose(MainActivity main, String shown, int pick, boolean save) throws Exception {
        ((TabLayout) main.findViewById(R.id.mMainTabLayout)).getTabAt(MainActivity.Companion.loadedTabs().size() - 1).select();
        // Idles after the tab selection so the Me tab's views are in place before personalSet is
        // tapped.
        MeNav.idle();
        ContainerActivity hub = MeNav.tap(main, R.id.personalSet);
        ContainerActivity page = MeNav.tap(hub, R.id.mOtherFun);
        View root = page.getWindow().getDecorView();
        // Waits until the row label, followed by a newline, appears in the page's collected text.
        assertTrue(MeNav.waitFor(() -> MeNav.texts(root).contains(shown + "\n")));
        // The title bar's bottom edge may not go below the top of the first row, the sound switch,
        // so the bar does not cover it.
        assertTrue(page.findViewById(R.id.top_bar).getBottom() <= page.findViewById(R.id.include_sound_switch).getTop());
        // Only the first pass, with save true, records views: the page, the dialog and the page
        // after the pick.
        if (save) StartApp.save(root, "other-func");
        page.findViewById(R.id.view_right_arrow_mask).performClick();
        MeNav.idle();
        // Takes the most recent AlertDialog that Robolectric has seen, which is the one the arrow
        // tap just opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (save) StartApp.save(dialog.getWindow().getDecorView(), "time-format-dialog");
        Shadows.shadowOf(dialog).clickOnItem(pick);
        MeNav.idle();
        // Row 1 is expected to give the 12-hour label and any other row the 24-hour one.
        String picked = page.getString(pick == 1 ? R.string.time_format_12 : R.string.time_format_24);
        assertTrue(MeNav.texts(root).contains(picked + "\n"));
        if (save) StartApp.save(root, "other-func-12");
        page.findViewById(R.id.mBack).performClick();
        // Each back tap is followed by leave, page first and then hub, so the main activity is in
        // front when homeShows reads it.
        MeNav.leave(page);
        hub.findViewById(R.id.mBack).performClick();
        MeNav.leave(hub);
    }

    /** The home's schedule tab, once it shows the schedule's time containing [time]. */
    private static boolean homeShows(MainActivity main, String time) {
        TabLayout tabs = main.findViewById(R.id.mMainTabLayout);
        // The RC tab is found by its place in loadedTabs. If RC were not loaded, indexOf gives -1,
        // getTabAt returns null and select throws.
        tabs.getTabAt(MainActivity.Companion.loadedTabs().indexOf("RC")).select();
        MeNav.idle();
        return MeNav.waitFor(() -> MeNav.texts(main.getCurrentFragment().getView()).contains(time));
    }

    @Test
    public void twelveHourIsChosenAndTheHomeListFollows() throws Exception {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        long dayStart = dao.getDayStartTime(System.currentTimeMillis());
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Dentist visit");
        // The start is 14 h and 30 min after the day start, that is 50,400,000 + 1,800,000 =
        // 52,200,000 ms. The end at 15:30 is one hour later.
        m.setBeginTime(dayStart + 14 * 3600_000L + 30 * 60_000L);
        m.setEndTime(dayStart + 15 * 3600_000L + 30 * 60_000L);
        assertTrue(dao.saveSchedule(m, null, null) > 0);

        MainActivity main = MeNav.openMe();
        String pm = main.getString(R.string.afternoon);
        // The row must show the 24-hour label before the pick, which is the format the test starts
        // from.
        choose(main, main.getString(R.string.time_format_24), 1, true);
        assertTrue(ZjzyApplication.isHour12);
        // The result is kept before saving, so the home view is saved even when the text is
        // missing. The assertion then reports the home's texts.
        boolean shown = homeShows(main, "2:30 " + pm);
        StartApp.save(main.getWindow().getDecorView(), "home-12h");
        assertTrue(MeNav.texts(main.getCurrentFragment().getView()), shown);

        choose(main, main.getString(R.string.time_format_12), 2, false);
        // Row 2 turns the 12-hour flag off again, and the same schedule must then read 14:30.
        assertEquals(false, ZjzyApplication.isHour12);
        assertTrue(homeShows(main, "14:30"));
    }
}
