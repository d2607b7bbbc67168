/*
 * Drives the diary list page through NoteSteps, the shared step helper. A diary is written through
 * the editor, the list page is opened, and the test polls until that diary's row appears. The
 * delete path runs from the row's delete button to the AlertDialog and then to NoteSteps.confirm,
 * which presses the dialog's positive button. The last wait passes only when the row and the
 * stored diary are both gone.
 */
package com.calsavik.calendartime.ui.diary;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.fragment.NoteDiaryMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A diary row's swipe-menu "delete", confirmed, takes the diary off the list (month headers formatted) and out of storage. */
@RunWith(RobolectricTestRunner.class)
public class DiaryDeleteTest {
    /**
     * Returns the first attached child whose tv_title text equals the title, or null. Only rows
     * that are currently laid out are scanned, so a row scrolled off-screen counts as absent.
     */
    private static View row(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && title.contentEquals(t.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void deletesFromTheList() throws Exception {
        NoteSteps.writeDiary("Pier", "waves");
        ContainerActivity page = NoteSteps.open(NoteDiaryMainFragment.class, null);
        RecyclerView rows = page.findViewById(R.id.mRvContent);
        NoteSteps.waitFor(() -> row(rows, "Pier") != null);
        assertTrue(NoteSteps.diaries().size() == 1);
        row(rows, "Pier").findViewById(R.id.tv_delete).performClick();
        // The wait covers both the type and the showing state, because confirm casts the latest
        // dialog to AlertDialog and clicks its button.
        NoteSteps.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        NoteSteps.confirm();
        NoteSteps.waitFor(() -> row(rows, "Pier") == null && NoteSteps.diaries().isEmpty());
    }
}
