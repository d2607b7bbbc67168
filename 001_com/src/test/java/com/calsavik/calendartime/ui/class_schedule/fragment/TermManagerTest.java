/*
 * Checks the timetable manager in two ways. Through the UI, a second custom timetable named in a
 * dialog must be stored and listed. Directly on TermManagerAdapter, submitting a shorter list must
 * leave observers counting one row fewer. The UI test starts from the timetable openWithTerm
 * creates, so the stored count goes from one to two.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.class_schedule.adapter.TermManagerAdapter;
import com.calsavik.calendartime.ui.class_schedule.bean.TermManagerBean;
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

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
        // Creating opens a type dialog first. Choosing the custom type opens a naming dialog,
        // taken as the latest dialog after idling.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvCustomTerm).performClick();
        MeNav.idle();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_content)).setText("Autumn");
        name.findViewById(R.id.btnConfirm).performClick();
        TermDao dao = DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class);
        assertTrue(MeNav.waitFor(() -> dao.getAvailableTerms().size() == 2));
        // Storing alone does not show the list refreshed, so the name is also looked for in the
        // laid-out list view.
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(manager.findViewById(R.id.mTermManagerView))).contains("Autumn")));
        assertEquals(2, dao.getAvailableTerms().size());
    }

    /** The list shows one timetable fewer after a shorter list is submitted. */
    @Test
    public void shorterSubmittedListShrinksTheShownRows() {
        TermManagerAdapter adapter = new TermManagerAdapter(RuntimeEnvironment.getApplication());
        adapter.replaceItems(List.of(new TermManagerBean(0, false, false, null), new TermManagerBean(0, false, false, null)));
        int[] shown = {adapter.getItemCount()};
        // The observer is registered after replaceItems, so it starts at 2 and counts only what
        // submitItems reports. A full change resets the count to the adapter's count, an insertion
        // adds to it and a removal subtracts from it.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { shown[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { shown[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { shown[0] -= count; }
        });
        adapter.submitItems(List.of(new TermManagerBean(0, false, false, null)));
        // A full change or a removal of one row both give 2 - 1 = 1. With no notice the count
        // would stay at 2.
        assertEquals(1, shown[0]);
    }
}
