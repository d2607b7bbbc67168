/*
 * Plays one tomato through the focus tab's start button, which toggles: the first click runs it,
 * the second pauses, the third resumes. State and elapsed time are read from the controller
 * PomodoroManager holds, and tick lets time pass between the checks. The end button and its
 * confirm dialog close the tomato.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.calsavik.calendartime.PomodoroManager;
import com.calsavik.calendartime.PomodoroTask;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TimerState;
import com.calsavik.calendartime.ui.main.MainActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The focus tab starts a tomato that ticks, pauses (time stands), resumes and is ended through its confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class FocusSessionTest {
    /**
     * Each of 3 rounds sleeps 400 ms of real time and then advances FocusKit by 1000 ms, so both
     * real and advanced time pass before the elapsed-time checks.
     */
    private static void tick() throws Exception {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(400);
            FocusKit.advance(1000);
        }
    }

    @Test
    public void aTomatoRunsPausesResumesAndEnds() throws Exception {
        MainActivity main = FocusKit.openFocusTab();
        TextView start = main.findViewById(R.id.mStartExecute);
        start.performClick();
        tick();
        // The same controller object is kept and read after each click.
        PomodoroTask t = PomodoroManager.INSTANCE.getPomodoroController();
        assertEquals(TimerState.RUN, t.getState());
        assertTrue(t.getElapsedTime() > 0);
        start.performClick();
        assertEquals(TimerState.STOP, t.getState());
        // Saved so the tick while paused can be shown to add nothing.
        long paused = t.getElapsedTime();
        tick();
        assertEquals(paused, t.getElapsedTime());
        // The end button is shown while the tomato is paused.
        assertTrue(main.findViewById(R.id.tomato_end).isShown());
        start.performClick();
        tick();
        assertEquals(TimerState.RUN, t.getState());
        assertTrue(t.getElapsedTime() > paused);
        start.performClick();
        // Ending asks for confirmation; after the positive button the manager holds no controller
        // and the start button shows its start text again.
        main.findViewById(R.id.tomato_end).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FocusKit.settle();
        assertNull(PomodoroManager.INSTANCE.getPomodoroController());
        assertEquals(StartText.INSTANCE.invoke(), start.getText().toString());
    }
}
