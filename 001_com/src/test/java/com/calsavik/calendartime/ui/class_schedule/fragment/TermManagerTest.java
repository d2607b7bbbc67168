package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Timetable settings -> manage timetables -> new custom timetable: the named timetable is added to the list and stored. */
@RunWith(RobolectricTestRunner.class)
public class TermManagerTest {
    @Test
    public void newTimetableIsAdded() {
        ContainerActivity settings = MeNav.tap(ClassTimetableTest.openWithTerm(), R.id.ivEdit);
        ContainerActivity manager = MeNav.tap(settings, R.id.termManager);
        assertTrue(manager.getCurrentFragment() instanceof TermManagerFragment);
        manager.findViewById(R.id.mLlCreateTerm).performClick();
        MeNav.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvCustomTerm).performClick();
        MeNav.idle();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_content)).setText("Autumn");
        name.findViewById(R.id.btnConfirm).performClick();
        TermDao dao = DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class);
        assertTrue(MeNav.waitFor(() -> dao.getAvailableTerms().size() == 2));
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(manager.findViewById(R.id.mTermManagerView))).contains("Autumn")));
        assertEquals(2, dao.getAvailableTerms().size());
    }
}
