package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.SkinManager;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dark chosen on the theme page: its colour names, the Me tab's "Time assistant" and a schedule title already shown on the home turn light. */
@RunWith(RobolectricTestRunner.class)
public class DarkModeTextsTest {
    private static boolean light(TextView t) {
        return Color.luminance(t.getCurrentTextColor()) > 0.5f;
    }

    @Test
    public void darkModeTurnsShownTextsLight() {
        SpManager.INSTANCE.setBottomMainIndex("RC");
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        ScheduleModel m = new ScheduleModel();
        long dayStart = dao.getDayStartTime(System.currentTimeMillis());
        m.setListingContent("Dentist visit");
        m.setBeginTime(dayStart);
        m.setEndTime(dao.getDayEndTime(dayStart));
        assertTrue(dao.saveSchedule(m, null, null) > 0);

        MainActivity home = MeNav.openMe();
        TabLayout tabs = home.findViewById(R.id.mMainTabLayout);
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
        assertTrue(Color.luminance(((android.graphics.drawable.GradientDrawable) page.findViewById(R.id.colorThemeLayout).getBackground()).getColor().getDefaultColor()) < 0.5f);

        TextView assistant = CalendarTabDriver.findText(home.getWindow().getDecorView(), home.getString(R.string.mine_label_time_assistant));
        assertTrue(light(assistant));
        assertTrue(light(CalendarTabDriver.findText(home.getWindow().getDecorView(), "Dentist visit")));
    }
}
