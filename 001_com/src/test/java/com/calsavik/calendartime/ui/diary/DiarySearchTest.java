/*
 * Writes two diaries, opens the diary page, and follows its mMonthViewChange button into the
 * search page. Typing "tomato" must leave exactly one attached row, because only the Garden
 * diary's text contains that word. Clicking that row must open a preview titled Garden. Each hop
 * goes through NoteSteps.next, which builds the activity that the previous page started.
 */
package com.calsavik.calendartime.ui.diary;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.fragment.NoteDiaryMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The diary page's search icon opens the search; typed words list only the matching diary, a tap opens its preview. */
@RunWith(RobolectricTestRunner.class)
public class DiarySearchTest {
    @Test
    public void findsTheDiaryByItsText() throws Exception {
        NoteSteps.writeDiary("Garden", "tomatoes are red");
        NoteSteps.writeDiary("Office", "long meeting");
        ContainerActivity page = NoteSteps.open(NoteDiaryMainFragment.class, null);
        page.findViewById(R.id.mMonthViewChange).performClick();
        ContainerActivity search = NoteSteps.next(page);
        ((EditText) search.findViewById(R.id.mSearchContent)).setText("tomato");
        RecyclerView rows = search.findViewById(R.id.mRvContent);
        // Polled because the filtered list fills in after the text change. A count of 2 would mean
        // Office matched too.
        NoteSteps.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        ContainerActivity preview = NoteSteps.next(search);
        assertEquals("Garden", ((TextView) preview.findViewById(R.id.mRichTitle)).getText().toString());
    }
}
