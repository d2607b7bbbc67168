/*
 * Creates a class timetable through the Me tab's guide page and checks what gets stored. It also
 * checks which stored timetable ends up on top after one is opened through an invite. openWithTerm
 * is the shared setup for the other timetable tests: it returns only once the main page replaces
 * the guide page. topTerm reads the pinned timetable fresh from the DAO on every call, so callers
 * see the latest saved state.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.DeleteState;
import com.calsavik.calendartime.InviteUtil;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Me tab -> class timetable: without a timetable the guide page shows; choosing the custom one stores it and shows its week page. */
@RunWith(RobolectricTestRunner.class)
public class ClassTimetableTest {
    /** Opens the timetable from the Me tab and creates the custom timetable on its guide page. */
    public static ContainerActivity openWithTerm() {
        ContainerActivity page = MeNav.tap(MeNav.openMe(), R.id.mScheduleClass);
        assertTrue(page.getCurrentFragment() instanceof ClassScheduleMainFragment);
        assertTrue(MeNav.waitFor(() -> page.findViewById(R.id.scheduleClassGuidePage).getVisibility() == View.VISIBLE));
        page.findViewById(R.id.chooseCustomTerm).performClick();
        MeNav.idle();
        // The custom option sits in a dialog, so it is looked up on the latest dialog once the
        // idle call has let it appear.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvCustomTerm).performClick();
        assertTrue(MeNav.waitFor(() -> page.findViewById(R.id.scheuleClassMainPage).getVisibility() == View.VISIBLE));
        return page;
    }

    public static TermTable topTerm() {
        return DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class).getTopTerm();
    }

    @Test
    public void guidePageCreatesTimetable() {
        ContainerActivity page = openWithTerm();
        String title = page.getString(R.string.mine_schedule_class);
        assertEquals(title, ((TextView) page.findViewById(R.id.termTitle)).getText().toString());
        // The same string resource must show in the header and be stored as the new timetable's
        // title.
        assertEquals(title, topTerm().getTitle());
    }

    /** The user's own timetable opened from its invite code stays stored and is the one the page opens on. */
    @Test
    public void timetableOpenedFromAnInviteIsKept() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TermDao dao = DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class);
        TermTable own = new TermTable();
        own.setAddTime("own");
        own.setTitle("Mine");
        own.setDelState(DeleteState.DEFAULT.getValue());
        dao.saveTerm(own);
        TermTable other = new TermTable();
        other.setTitle("Other");
        other.setDelState(DeleteState.DEFAULT.getValue());
        // The second timetable is saved after the own one and has no add time. The final check
        // therefore shows that the invite path leaves the own one, with add time "own", on top.
        dao.saveTerm(other);
        InviteUtil.INSTANCE.openClassSchedule(from, "Tom", dao, own);
        // The invite path ends by starting a page from the bare activity. Waiting for that start
        // means the storing has run before the top timetable is read.
        assertTrue(MeNav.waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null));
        assertEquals("own", topTerm().getAddTime());
    }
}
