/*
 * Creates a day through NoteSteps.createDay, opens the list, taps its only row with NoteSteps.tap,
 * and edits the title on the page that opens. The list activity stays alive for the whole test.
 * After the save, the same RecyclerView is tapped again to reach the delete button.
 * NoteSteps.confirm then presses the dialog's positive button.
 */
package com.calsavik.calendartime.ui.lastday.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.NoteSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tap on a row opens the day; a new title is saved, then the delete button removes it. */
@RunWith(RobolectricTestRunner.class)
public class LastDayEditTest {
    @Test
    public void editsThenDeletesTheDay() throws Exception {
        NoteSteps.createDay("Birthday");
        ContainerActivity list = NoteSteps.open(NoteLastDayMainFragment.class, null);
        RecyclerView rows = list.findViewById(R.id.mRvContent);
        NoteSteps.waitFor(() -> rows.getChildCount() == 1);
        NoteSteps.tap(rows.getChildAt(0));
        ContainerActivity edit = NoteSteps.next(list);
        EditText title = edit.findViewById(R.id.lastDayTitle);
        assertEquals("Birthday", title.getText().toString());
        title.setText("Anniversary");
        edit.findViewById(R.id.mRightGuide).performClick();
        // Polls the stored title. The size check after it shows the edit updated the day in place
        // instead of adding a second one.
        NoteSteps.waitFor(() -> "Anniversary".equals(NoteSteps.days().get(0).getLastDayTitle()));
        assertEquals(1, NoteSteps.days().size());

        // The second tap reopens the page from the edited row of the same list.
        NoteSteps.tap(rows.getChildAt(0));
        ContainerActivity again = NoteSteps.next(list);
        again.findViewById(R.id.delLastDay).performClick();
        NoteSteps.confirm();
        NoteSteps.waitFor(() -> NoteSteps.days().isEmpty());
    }
}
