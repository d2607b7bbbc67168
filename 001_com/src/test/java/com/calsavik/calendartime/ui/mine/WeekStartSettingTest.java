package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal settings -> week start: Monday is stored and shown marked when the page opens again. */
@RunWith(RobolectricTestRunner.class)
public class WeekStartSettingTest {
    @Test
    public void mondayIsStoredAndShownAgain() {
        ContainerActivity hub = MeNav.tap(MeNav.openMe(), R.id.personalSet);
        ContainerActivity page = MeNav.tap(hub, R.id.mWeekStart);
        assertTrue(page.getCurrentFragment() instanceof CalendarStartDateFragment);
        page.findViewById(R.id.mSelectMon).performClick();
        assertEquals(1, SpManager.INSTANCE.getCalendarStartDate());
        MeNav.leave(page);
        ContainerActivity again = MeNav.tap(hub, R.id.mWeekStart);
        assertEquals(View.VISIBLE, again.findViewById(R.id.mSelectMonImg).getVisibility());
        assertTrue(again.findViewById(R.id.mSelectSunImg).getVisibility() != View.VISIBLE);
    }
}
