/*
 * Saves schedules through the DAO, then opens the search page with the shared search helper and
 * checks the result list. Only titles that hold the typed text may appear. After the box is
 * cleared, a posted refresh event must leave the list with no results.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ScheduleChangedEvent;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The schedule search (calendar tab's search button) lists the schedules whose title holds the typed words. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSearchResultTest {
    @Test
    public void searchListsMatchingSchedule() {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        long dayStart = dao.getDayStartTime(System.currentTimeMillis());
        for (String title : new String[]{"Dentist visit", "Team lunch"}) {
            ScheduleModel m = new ScheduleModel();
            // The add times differ by title length, 13 for "Dentist visit" and 10 for "Team
            // lunch", so the two records never share an add time.
            m.setAddTime(dayStart + title.length());
            m.setListingContent(title);
            m.setSystemFlag(1);   // the app's own schedule (0 marks a system calendar's)
            // Both schedules run from 01:00 to 02:00 tomorrow: the day start plus one day of
            // 86,400,000 ms, plus one or two hours of 3,600,000 ms.
            m.setBeginTime(dayStart + 86_400_000L + 3_600_000L);
            m.setEndTime(dayStart + 86_400_000L + 7_200_000L);
            dao.saveSchedule(m, null, null);
        }
        View list = search("Dentist").findViewById(R.id.search_recycler);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(list)).contains("Dentist visit")));
        // This absence check runs after the match has been laid out, so "Team lunch" cannot be
        // missing merely because the list was still empty.
        assertFalse(MeNav.texts(list).contains("Team lunch"));
    }

    @Test
    public void clearedFieldStaysEmptyOnRefresh() {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        long dayStart = dao.getDayStartTime(System.currentTimeMillis());
        ScheduleModel m = new ScheduleModel();
        m.setAddTime(dayStart + 1);
        m.setListingContent("Dentist visit");
        m.setSystemFlag(1);
        m.setBeginTime(dayStart + 86_400_000L + 3_600_000L);
        m.setEndTime(dayStart + 86_400_000L + 7_200_000L);
        dao.saveSchedule(m, null, null);
        ContainerActivity page = search("Dentist");
        View list = page.findViewById(R.id.search_recycler);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(list)).contains("Dentist visit")));
        ((EditText) page.findViewById(R.id.auto_search)).setText("");
        ScheduleChangedEvent refresh = new ScheduleChangedEvent();
        refresh.setAction("refresh");
        // The event is posted on the default EventBus, and idle lets the reload run before the
        // list is read.
        EventBus.getDefault().post(refresh);
        MeNav.idle();
        assertFalse(MeNav.texts(MeNav.laidOut(list)).contains("Dentist visit"));
    }

    /** Opens the search page and searches for this text. */
    public static ContainerActivity search(String text) {
        // The search is fired through the editor action, as the keyboard's search key would fire
        // it; the page is returned at once, so callers wait for the results themselves.
        ContainerActivity page = MeNav.open(ScheduleSearchFragment.class, null);
        EditText box = page.findViewById(R.id.auto_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return page;
    }
}
