/*
 * Sets RC, FQZ and BWL as the bottom tabs with RC as the main one, saves a memo and a day-long
 * schedule, and opens the home. After checking that the schedule title reads dark, it picks dark
 * on the theme page through Me, then checks texts already on screen, the schedule editor, the
 * other two tabs, All schedules and the search page. Page darkness is judged by one sampled pixel
 * compared with the home page's pixel, so the colours must be exactly equal.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.SkinManager;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.dao.MemosDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.MemosModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Dark chosen on the theme page: its colour names, the Me tab's "Time assistant" and a schedule title already shown on the
 * home turn light; so do the memo tab's and the search results' titles, and the editor's row values stand lighter than
 * their page; the focus tab, All schedules and the search page are as dark as the home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DarkModeTextsTest {
    /**
     * Light means the luminance of the current text colour is above 0.5, the same cut-off that
     * DarkHomeGridTest uses for pixels.
     */
    static boolean light(TextView t) {
        return Color.luminance(t.getCurrentTextColor()) > 0.5f;
    }

    /** The colour a page shows 2 px inside its left edge, half way down. */
    private static int pageColour(View page) {
        // The page must be laid out and at least 3 px wide, or createBitmap or getPixel throws;
        // for a page 1000 px tall the sample is pixel (2, 500).
        Bitmap b = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(b));
        return b.getPixel(2, page.getHeight() / 2);
    }

    @Test
    public void darkModeTurnsShownTextsLight() {
        // The tab positions 0, 1 and 2 used below are expected to be these three tabs in this
        // order, with the Me tab last.
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"RC\",\"open\":1},{\"typeStr\":\"FQZ\",\"open\":1},{\"typeStr\":\"BWL\",\"open\":1}]");
        SpManager.INSTANCE.setBottomMainIndex("RC");
        MemosModel memo = new MemosModel();
        memo.setAddTime(1234L);
        memo.setTitle("Shopping list");
        memo.setContent("");
        memo.setUpdateTime(1234L);
        memo.setDeleteState(0);
        memo.setState(0);
        DatabaseManager.getInstance().getDao(MemosDao.class, MemosModel.class).insert(memo);
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        ScheduleModel m = new ScheduleModel();
        long dayStart = dao.getDayStartTime(System.currentTimeMillis());
        m.setListingContent("Dentist visit");
        m.setBeginTime(dayStart);
        m.setEndTime(dao.getDayEndTime(dayStart));
        assertTrue(dao.saveSchedule(m, null, null) > 0);

        MainActivity home = MeNav.openMe();
        TabLayout tabs = home.findViewById(R.id.mMainTabLayout);
        // Tab 0 is RC; the title must read dark before the switch so that the later light check
        // shows a change.
        tabs.getTabAt(0).select();
        assertTrue(MeNav.waitFor(() -> CalendarTabDriver.findText(home.getWindow().getDecorView(), "Dentist visit") != null));
        TextView title = CalendarTabDriver.findText(home.getWindow().getDecorView(), "Dentist visit");
        assertTrue(!light(title));
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        MeNav.idle();

        ContainerActivity page = MeNav.tap(MeNav.tap(home, R.id.personalSet), R.id.mTheme);
        page.findViewById(R.id.darkColor).performClick();
        assertTrue(MeNav.waitFor(() -> "def_night.skin".equals(SkinManager.Companion.getInstance().getSkinName())));
        MeNav.idle();
        // the theme page's colour names stand light on a dark card
        assertTrue(light(page.findViewById(R.id.colorText)));
        // The theme card's background is read as a GradientDrawable colour list, and its default
        // colour must be dark.
        assertTrue(Color.luminance(((android.graphics.drawable.GradientDrawable) page.findViewById(R.id.colorThemeLayout).getBackground()).getColor().getDefaultColor()) < 0.5f);

        // The Me tab is still the one shown, so these texts are checked where they already were,
        // without opening anything again.
        TextView assistant = CalendarTabDriver.findText(home.getWindow().getDecorView(), home.getString(R.string.mine_label_time_assistant));
        assertTrue(light(assistant));
        assertTrue(light(CalendarTabDriver.findText(home.getWindow().getDecorView(), "Dentist visit")));

        tabs.getTabAt(0).select();
        MeNav.idle();
        // The RC page's sampled pixel becomes the reference for every later page-darkness check.
        int homePage = pageColour(home.getCurrentFragment().requireView());
        ContainerActivity editor = MeNav.tapText(home, "Dentist visit");
        TextView reminder = editor.findViewById(R.id.tv_schedule_add_notification);
        // The reminder row's text luminance is compared with the editor's own sampled pixel, so it
        // only has to be lighter than its page.
        assertTrue(Color.luminance(reminder.getCurrentTextColor()) > Color.luminance(pageColour(editor.getCurrentFragment().requireView())));
        MeNav.leave(editor);

        tabs.getTabAt(1).select();
        MeNav.idle();
        // Tab 1, FQZ, must sample exactly the same colour as the RC page.
        assertEquals(homePage, pageColour(home.getCurrentFragment().requireView()));
        tabs.getTabAt(2).select();
        assertTrue(MeNav.waitFor(() -> CalendarTabDriver.findText(home.getWindow().getDecorView(), "Shopping list") != null));
        assertTrue(light(CalendarTabDriver.findText(home.getWindow().getDecorView(), "Shopping list")));

        tabs.getTabAt(tabs.getTabCount() - 1).select();
        MeNav.idle();
        // All schedules opens from the Me tab, which is why the last tab is selected first.
        assertEquals(homePage, pageColour(MeNav.tap(home, R.id.allScheduleLayout).getCurrentFragment().requireView()));
        ContainerActivity found = ScheduleSearchResultTest.search("Dentist");
        // MeNav.laidOut is run on the result list before its texts are collected and searched for
        // the schedule title.
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(found.findViewById(R.id.search_recycler))).contains("Dentist visit")));
        assertTrue(light(CalendarTabDriver.findText(found.findViewById(R.id.search_recycler), "Dentist visit")));
        assertEquals(homePage, pageColour(found.getCurrentFragment().requireView()));
    }
}
