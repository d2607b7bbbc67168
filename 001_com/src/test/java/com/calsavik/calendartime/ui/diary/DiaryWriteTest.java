/*
 * Fills the editor opened from the diary page, styles the first word, picks a background, saves,
 * and reads the stored diary back through NoteSteps.diaries. The tool buttons are reached by their
 * child position in mRichToolContainer, so reordering the toolbar changes what indexes 2 and 5
 * press. The stored content is checked as text, not parsed.
 */
package com.calsavik.calendartime.ui.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editor stores the title, the text with a bold word (bold tool) and the page background picked. */
@RunWith(RobolectricTestRunner.class)
public class DiaryWriteTest {
    @Test
    public void savesBoldTextAndBackground() throws Exception {
        ContainerActivity editor = NoteSteps.openEditor();
        ((EditText) editor.findViewById(R.id.mRichTitle)).setText("Holiday");
        EditText text = editor.findViewById(R.id.mContent);
        // The field is focused and its text selected before any tool is clicked. The selection
        // from 0 to 5 covers "sunny".
        text.requestFocus();
        text.setText("sunny beach");
        text.setSelection(0, 5);
        ViewGroup tools = editor.findViewById(R.id.mRichToolContainer);
        // Index 2 is the bold tool for the current selection. Index 5 is pressed next, before the
        // background list is awaited.
        tools.getChildAt(2).performClick();
        tools.getChildAt(5).performClick();
        RecyclerView backgrounds = editor.findViewById(R.id.mRichBg);
        // Waits until at least three background rows exist, so the child at position 2 is there.
        // The stored diaryBg is then expected to equal that position, 2.
        NoteSteps.waitFor(() -> backgrounds.getChildCount() > 2);
        backgrounds.getChildAt(2).findViewById(R.id.iv_bg).performClick();
        editor.findViewById(R.id.tv_save).performClick();
        NoteSteps.waitFor(editor::isFinishing);

        NoteSteps.waitFor(() -> NoteSteps.diaries().size() == 1);
        DiaryContentModel diary = NoteSteps.diaries().get(0);
        assertEquals("Holiday", diary.getDiaryTitle());
        assertEquals(2, (int) diary.getDiaryBg());
        assertTrue(diary.getDiaryContent(), diary.getDiaryContent().contains("sunny beach"));
        // The span for the 0 to 5 selection must appear in the stored content as a start/end pair.
        assertTrue(diary.getDiaryContent(), diary.getDiaryContent().contains("\"start\":0,\"end\":5"));
    }
}
