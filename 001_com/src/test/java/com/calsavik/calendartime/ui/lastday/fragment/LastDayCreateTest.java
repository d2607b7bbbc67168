package com.calsavik.calendartime.ui.lastday.fragment;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.ui.diary.NoteSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 31: "+" on the anniversary list, a title, save: the day is stored. */
@RunWith(RobolectricTestRunner.class)
public class LastDayCreateTest {
    @Test
    public void savesTheTypedAnniversary() throws Exception {
        NoteSteps.createDay("Wedding");
        NoteSteps.waitFor(() -> NoteSteps.days().size() == 1);
        assertEquals("Wedding", NoteSteps.days().get(0).getLastDayTitle());
    }
}
