/*
 * Signs in against the server that CloudSteps.online starts, saves two 9:00 schedules for today
 * and pushes them. It then acts as two devices of the same account, one after the other, each as a
 * fresh install. Device B deletes one schedule through the row's delete label and the dialog's
 * delete-all option, then pushes. Device A pulls and must list only the other schedule. The server
 * is stopped after the test.
 */
package com.calsavik.calendartime.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.schedule.fragment.ScheduleHomeTargetTest;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.target.TargetSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A pulled schedule deleted from the home list on a second device is gone from a fresh device after its pull. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
public class CloudSyncDeleteTest {

    /**
     * Finds the row in recy_schedules whose tv_schedule_title matches the title; the test treats
     * null as the row not being shown.
     */
    static View row(MainActivity main, String title) {
        return TargetSteps.row(main, R.id.recy_schedules, R.id.tv_schedule_title, title);
    }

    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void aScheduleDeletedOnOneDeviceIsGoneFromTheOtherAfterItsPull() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        // Nine hours after today's day start, so both schedules sit at 9:00 to 10:00.
        long begin = CloudSyncRoundTripTest.dao().getDayStartTime(System.currentTimeMillis()) + 9 * 3600000L;
        for (String title : new String[] {"Car service", "Team lunch"}) {
            ScheduleModel s = new ScheduleModel();
            s.setListingContent(title);
            s.setBeginTime(begin);
            s.setEndTime(begin + 3600000L);
            s.setAllDay(0);
            CloudSyncRoundTripTest.dao().saveSchedule(s, null, null);
        }
        // Both schedules reach the server here, before pullOnFreshInstall wipes the local
        // database.
        CloudSyncRoundTripTest.push();

        // Device B pulls both, deletes "Car service" from its home list's row menu and syncs.
        CloudSyncRoundTripTest.pullOnFreshInstall(begin, "Car service");
        MainActivity b = TargetSteps.openPunchTab();
        ScheduleHomeTargetTest.openList(b);
        TargetSteps.await(() -> row(b, "Car service") != null);
        // Taps the delete label inside the matched row.
        row(b, "Car service").findViewById(R.id.tv_label_item_delete).performClick();
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Picks the delete-all option in the dialog that the row menu opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_schedule_delete_all).performClick();
        // Waits until the row is gone, so the deletion is on record before it is pushed.
        TargetSteps.await(() -> row(b, "Car service") == null);
        CloudSyncRoundTripTest.push();

        // A fresh device A signs in and pulls: its home list holds "Team lunch" only.
        CloudSyncRoundTripTest.pullOnFreshInstall(begin, "Team lunch");
        MainActivity a = TargetSteps.openPunchTab();
        ScheduleHomeTargetTest.openList(a);
        TargetSteps.await(() -> row(a, "Team lunch") != null);
        // Saves the decor view under this name before the final check.
        StartApp.save(a.getWindow().getDecorView(), "sync-delete-device-a");
        // pullOnFreshInstall only proved that "Team lunch" was pulled; this checks that the
        // deleted schedule is absent from the list UI.
        assertNull(row(a, "Car service"));
    }
}
