package com.calsavik.calendartime.ui.target.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.TargetSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A second target checked in today gets the success words too, not the make-up words (its own JVM: the tab's check-in dialogs). */
@RunWith(RobolectricTestRunner.class)
public class TargetCheckInWordsTest {

    @Test
    public void secondCheckInTodayGetsTheSuccessWords() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createTarget(main, "Floss teeth");
        TargetSteps.createTarget(main, "Journal");
        TargetSteps.punch(main, "Floss teeth", "");
        TextView title = TargetSteps.checkIn(main, "Journal").findViewById(R.id.title);
        assertEquals(main.getString(R.string.target_card_success_hint), title.getText().toString());
    }
}
