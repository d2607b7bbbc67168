package com.calsavik.calendartime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start-up chain's overdue sheet (OverdueScheduleDialog). */
@RunWith(RobolectricTestRunner.class)
public class OverdueSheetTest {

    /** With no schedule added before yesterday (a new user), the sheet's query hands on to the next dialog. */
    @Test
    public void noEarlierScheduleHandsOnToTheNextDialog() {
        boolean[] handled = {false};
        OverdueScheduleDialog sheet = new OverdueScheduleDialog();
        sheet.setNext(new AccountBase() {
            @Override
            public void handle(Activity activity) {
                handled[0] = true;
            }
        });
        OverdueScheduleDialog.queryOverdueSchedules(sheet, Robolectric.buildActivity(Activity.class).get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(handled[0]);
    }
}
