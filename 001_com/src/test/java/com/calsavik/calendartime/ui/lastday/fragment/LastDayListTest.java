/*
 * Creates two days, opens the list and waits for both rows, then deletes whichever row comes
 * first. The test does not fix the order. It reads the first row's title, expects the top card to
 * show it, and after the confirm expects the other title to remain both in storage and on the top
 * card.
 */
package com.calsavik.calendartime.ui.lastday.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.NoteSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The list shows the days made in the app; a row's delete (swipe menu) removes it, from the list and the top card too, after the confirm. */
@RunWith(RobolectricTestRunner.class)
public class LastDayListTest {
    @Test
    public void listsDaysAndDeletesOne() throws Exception {
        NoteSteps.createDay("Trip");
        NoteSteps.createDay("Exam");
        ContainerActivity list = NoteSteps.open(NoteLastDayMainFragment.class, null);
        RecyclerView rows = list.findViewById(R.id.mRvContent);
        NoteSteps.waitFor(() -> rows.getChildCount() == 2);
        String title = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        TextView top = list.findViewById(R.id.lastDayTitle);
        assertEquals(title, top.getText().toString());
        rows.getChildAt(0).findViewById(R.id.tv_label_item_delete).performClick();
        NoteSteps.confirm();
        NoteSteps.waitFor(() -> NoteSteps.days().size() == 1);
        // The first row's title decides the survivor: if Trip was deleted, Exam remains, and the
        // other way round.
        assertEquals(title.equals("Trip") ? "Exam" : "Trip", NoteSteps.days().get(0).getLastDayTitle());
        NoteSteps.waitFor(() -> rows.getChildCount() == 1);
        // The top card is polled as well, because it changes only after the deletion has gone
        // through.
        NoteSteps.waitFor(() -> NoteSteps.days().get(0).getLastDayTitle().contentEquals(top.getText()));
    }
}
