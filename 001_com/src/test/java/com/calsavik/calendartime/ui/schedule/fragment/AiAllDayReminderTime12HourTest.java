/*
 * Runs an AI picture import as a signed-in member under the 12-hour clock. The picked picture
 * yields one all-day item, whose time sheet leads to a reminder sheet with a time-of-day row. That
 * row's picker is first confirmed unturned, then its hour wheel is dragged to 19 by touch events.
 * The row must then read 7 PM with the wheel's minute, and after the sheets are confirmed and the
 * import runs, the stored all-day reminder time must be hour 19 with that minute. The pick helper
 * drives the guide's picture step and builds the result page by hand.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.ApiService;
import com.calsavik.calendartime.AppContextHolder;
import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.data.enumbean.TimeFormatType;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.base.SingleTopContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;
import com.core.baselibrary.modle.UserConfigModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** 12-hour clock: an all-day item of an AI import gets the reminder time of day picked in its reminder sheet (PM 7 shows and is stored as 19); the picker opens on the set time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiAllDayReminderTime12HourTest {
    @After
    public void tearDown() {
        // Switches the cloud back off after each test, since the test switches it on.
        CloudSteps.offline();
    }

    @Test
    public void pickedPmTimeShowsAndIsStored() throws Exception {
        SpManager.INSTANCE.setTimeFormat(TimeFormatType.HOUR_12);   // as the time format dialog sets it
        // The static flag is set as well as the saved format, so code that reads either one sees
        // the 12-hour clock.
        ZjzyApplication.isHour12 = true;
        CloudSteps.online();
        // A stored user record with VIP 1 is the member state in which the AI schedule entry is
        // opened.
        AppContextHolder.saveUserConfig(new UserConfigModel(ApiService.USER_INFO_KEY,
                "{\"ID\":\"10001\",\"NickName\":\"Ann\",\"CurNickName\":\"Ann\",\"VIP\":1}", System.currentTimeMillis(), 0));
        ContainerActivity guide = MeNav.tap(MeNav.openMe(), R.id.ai_schedule);
        // The picture's text holds only a title and a date three days on, with no times, giving
        // the single all-day item that the rest of the test edits.
        SingleTopContainerActivity page = pick(guide, AiScheduleImportTest.png(guide, "Trip " + LocalDate.now().plusDays(3)));
        RecyclerView list = page.findViewById(R.id.rvResult);
        assertTrue(MeNav.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        ((ViewGroup) MeNav.laidOut(list)).getChildAt(0).findViewById(R.id.layoutTimeTag).performClick();
        // The row's time tag opens the time sheet, and that sheet's add-notification row opens the
        // reminder sheet fetched next.
        MeNav.idle();
        Dialog time = ShadowDialog.getLatestDialog();
        time.findViewById(R.id.ll_add_notification).performClick();
        MeNav.idle();
        Dialog reminder = ShadowDialog.getLatestDialog();
        // The time-of-day row is found by its view tag; its right-hand text is the shown reminder
        // time that is compared throughout.
        View timeRow = reminder.getWindow().getDecorView().findViewWithTag("remindTime");
        TextView shown = timeRow.findViewById(R.id.rightTxt);
        String before = shown.getText().toString();
        timeRow.performClick();
        MeNav.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_confirm).performClick();   // opened on the set time, confirmed unturned
        MeNav.idle();
        // An unchanged text after confirming the unturned picker shows that the picker opened on
        // the time already set.
        assertEquals(before, shown.getText().toString());
        timeRow.performClick();
        MeNav.idle();

        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView hour = picker.findViewById(R.id.hour);
        // Example: a wheel sitting on 9 needs 10 rows. A wheel on 21 gives -2, which makes the
        // drag below run the other way.
        int rows = 19 - hour.getCurrentItem();   // the 24-hour wheel turned to 19
        if (rows != 0) {
            // The drag moves up by rows item heights from y=200, so the wheel scrolls forward by
            // that many rows; down, move and up events are sent at x=20 with fresh uptime stamps.
            float y = 200f, to = y - rows * hour.getItemHeight();
            for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
                long t = SystemClock.uptimeMillis();
                hour.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) step[0], 20f, step[1], 0));
            }
            // The wheel may still be moving after the finger lifts, so the current item is polled
            // rather than read once.
            assertTrue(MeNav.waitFor(() -> hour.getCurrentItem() == 19));
        }
        // The minute is left where the wheel opened and read back, so both expected texts follow
        // whatever minute that is.
        int minute = ((WheelView) picker.findViewById(R.id.min)).getCurrentItem();
        picker.findViewById(R.id.dialog_bottom_confirm).performClick();
        MeNav.idle();
        // With minute 5, this expects 7:05 PM.
        assertEquals(String.format("7:%02d PM", minute), shown.getText().toString());
        StartApp.save(reminder.getWindow().getDecorView(), "ai-all-day-reminder-time-12-hour");

        // The sheets are confirmed inner first (reminder, then time sheet) before the import
        // button is tapped.
        reminder.findViewById(R.id.dialog_bottom_confirm).performClick();
        MeNav.idle();
        time.findViewById(R.id.dialog_bottom_confirm).performClick();
        MeNav.idle();
        page.findViewById(R.id.btnImport).performClick();
        assertTrue(MeNav.waitFor(() -> page.isFinishing()));
        // Stored in 24-hour form: minute 5 gives 19:05.
        assertEquals(String.format("19:%02d", minute), DaoProvider.getScheduleDao().searchByContent("Trip").get(0).getAllDayRemindTime());
    }

    /** Taps the "recognise" step, answers the picker with the picture and opens the result page it starts. */
    private static SingleTopContainerActivity pick(ContainerActivity guide, java.io.File picture) {
        // Both image permissions are granted before the tap, so no permission check stands between
        // the step and the picker.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        guide.findViewById(R.id.rll_step3).performClick();
        MeNav.idle();
        // Robolectric records started activities instead of launching them, so the picker's intent
        // is taken from the shadow and answered with the picture's file URI as RESULT_OK.
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(guide).getNextStartedActivityForResult();
        assertNotNull("no picker opened", chooser);
        Shadows.shadowOf(guide).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        MeNav.idle();
        // The result page is likewise only recorded, so it is built and set up here from the
        // recorded intent.
        Intent open = Shadows.shadowOf(guide).getNextStartedActivity();
        assertNotNull("no result page opened", open);
        return Robolectric.buildActivity(SingleTopContainerActivity.class, open).setup().get();
    }
}
