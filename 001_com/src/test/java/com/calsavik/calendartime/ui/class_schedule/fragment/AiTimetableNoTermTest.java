package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.AiTimetableManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Without a timetable the AI scan first asks for one: the create page opens and the import will make a new timetable. */
@RunWith(RobolectricTestRunner.class)
public class AiTimetableNoTermTest {
    @Test
    public void scanWithoutTimetableCreatesOne() {
        ContainerActivity page = MeNav.tap(MeNav.openMe(), R.id.mScheduleClass);
        assertTrue(MeNav.waitFor(() -> page.findViewById(R.id.scheduleClassGuidePage).getVisibility() == View.VISIBLE));
        ContainerActivity create = MeNav.tap(page, R.id.ai_include);
        assertTrue(create.getCurrentFragment() instanceof AiClassCreateFragment);
        assertTrue(AiTimetableManager.isNeedNewTable());
    }
}
