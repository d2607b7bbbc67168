/*
 * Builds two projects, adds two schedules through the month view and links each schedule to one
 * project. It then taps the "Work" row in the side drawer and checks what the month view and its
 * header show. The tag helper saves each project, and a schedule points at a project by storing
 * that project's add time as its class name. Both projects share one logo key, so the header check
 * has a single expected icon.
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TagLogoRepository;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew;
import com.calsavik.calendartime.ui.schedule.fragment.ManageTagsDeleteTest;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The view tab's side drawer: tapping a project there shows only that project's schedules in the month view, and its icon in the header. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTagFilterTest {

    /**
     * Saves a project whose add time ("777", "778") is the value schedules store as their class
     * name. Both projects use ClassLogo_1, so the icon expected in the header is the same
     * whichever project is chosen.
     */
    private static void tag(String addTime, String name) {
        ScheduleTagTypeModel t = new ScheduleTagTypeModel();
        t.setAddTime(addTime);
        t.setClassName(name);
        t.setClassLogo("ClassLogo_1");
        ManageTagsDeleteTest.tags().saveOrUpdate(t, false);
    }

    @Test
    public void pickingAProjectFiltersTheMonthView() throws Exception {
        tag("777", "Work");
        tag("778", "Home");
        // Tab index 0 is cast to MonthViewFragmentNew. The adds below use its child fragment
        // manager and the "addSchedule_month" tag.
        MonthViewFragmentNew month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        for (String title : new String[]{"Museum", "Gallery"}) {
            CalendarTabDriver.tapAdd();
            CalendarTabDriver.typeAndSave(month.getChildFragmentManager(), "addSchedule_month", title);
        }
        // Only the two titled schedules are rewritten; any other schedule is skipped by continue
        // and never passed to updateSchedule.
        for (ScheduleModel m : DaoProvider.getScheduleDao().queryAll()) {
            if ("Museum".equals(m.getListingContent())) m.setClassName("777");
            else if ("Gallery".equals(m.getListingContent())) m.setClassName("778");
            else continue;
            DaoProvider.getScheduleDao().updateSchedule(m);
        }
        View tab = CalendarTabDriver.tab;
        tab.findViewById(R.id.ivLayout).performClick();
        View menu = tab.findViewById(R.id.tagChooseFragment);
        // The drawer fills its list after the click, so this idles up to 30 times until the "Work"
        // label is found; otherwise findText below returns null.
        for (int i = 0; i < 30 && CalendarTabDriver.findText(menu, "Work") == null; i++) CalendarTabDriver.idle();
        View row = CalendarTabDriver.findText(menu, "Work");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        CalendarTabDriver.idle();

        assertNotNull(CalendarTabDriver.findText(month.requireView(), "Museum"));
        assertNull(CalendarTabDriver.findText(month.requireView(), "Gallery"));
        ImageView header = tab.findViewById(R.id.topProgressLayout).findViewById(R.id.iv_schedule);
        // Compares the source resource id of the header drawable with the id that classLogoIcons
        // maps to ClassLogo_1.
        assertEquals((int) TagLogoRepository.classLogoIcons.get("ClassLogo_1"), Shadows.shadowOf(header.getDrawable()).getCreatedFromResId());
    }
}
