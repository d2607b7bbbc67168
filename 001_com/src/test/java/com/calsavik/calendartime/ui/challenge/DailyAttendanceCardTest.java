/*
 * Holds three tests of the early-rise card, opened through ActionResponder's daily_attendance_card
 * route and followed with MeNav. Signed in, one test signs up and claims the points, then checks
 * the card text and the server's current state of 1. Another moves the default time zone to sign
 * up at 21:00 and check in the next morning, expecting a previous state of 2. Signed out, the
 * third expects the long-time-no-login toast and a LoginFragment page.
 */
package com.calsavik.calendartime.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.ActionResponder;
import com.calsavik.calendartime.AttendanceApi;
import com.calsavik.calendartime.IntegralManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.LoginFragment;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

/** Route zjzy://ui/daily_attendance_card opens the early-rise card; signing up and claiming its points reach the server and the card shows it. */
@RunWith(RobolectricTestRunner.class)
public class DailyAttendanceCardTest {
    /**
     * Runs after each test. TimeZone.setDefault(null) puts back the JVM's original zone, so the
     * shifted clocks do not leak into later tests.
     */
    @After
    public void tearDown() { CloudSteps.offline(); TimeZone.setDefault(null); }

    /**
     * Builds a plain host activity, resets the loading guard, dispatches the route URI from it and
     * returns the ContainerActivity the route started.
     */
    private static ContainerActivity openCard() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingHelper.reset();
        ActionResponder.parse(ActionResponder.URI_PREFIX + "daily_attendance_card").dispatch(host);
        return MeNav.follow(host);
    }

    /** The device's zone is moved so its clock reads the given minutes past UTC (the card and the server read local time). */
    private static void atOffset(int minutes) {
        // The minutes become seconds for the offset. For example, 540 gives +09:00. ZoneOffset
        // accepts at most ±18 hours, so the value must stay within ±1080.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60)));
    }

    @Test
    public void signUpAndClaimShowSignedUpState() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        ContainerActivity page = openCard();
        assertTrue(page.getCurrentFragment() instanceof DailyAttendanceCardFragment);
        View enter = page.findViewById(R.id.btn_enter);
        TextView state = page.findViewById(R.id.mActiveState);
        // waitFor returns false if the condition never comes true, and the assert then fails.
        assertTrue(MeNav.waitFor(() -> enter.getVisibility() == View.VISIBLE));
        assertEquals(page.getString(R.string.daily_attendance_state_default), state.getText().toString());

        // Today's date as yyyyMMdd (BASIC_ISO_DATE) is what the success dialog's tv_number must
        // show.
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        LoadingHelper.reset();
        enter.performClick();   // no ad network: the reward ad counts as watched and the sign-up is sent
        // The sign-up has succeeded once the latest dialog has a tv_number holding today's date.
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_number) != null
                && today.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_number)).getText())));
        assertEquals(View.GONE, enter.getVisibility());
        Dialog success = ShadowDialog.getLatestDialog();
        LoadingHelper.reset();
        success.findViewById(R.id.btn_enter).performClick();   // claim the sign-up points (task JoinActivity)
        // The claim has finished once a dialog other than the success one shows tv_gold_hint.
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() != success && ShadowDialog.getLatestDialog().findViewById(R.id.tv_gold_hint) != null));
        // The expected text is built with 20 points and the user's integral as read after the
        // claim.
        String reward = page.getString(R.string.task_sign_gold_hint, "20", String.valueOf(IntegralManager.userInfo().getIntegral()));
        assertEquals(reward, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_gold_hint)).getText().toString());
        String signedUp = page.getString(R.string.daily_attendance_state_card);
        assertTrue(MeNav.waitFor(() -> signedUp.contentEquals(state.getText())));

        // The second part of the query result holds the records. A state of 1 for the current one
        // means signed up.
        assertEquals(1, AttendanceApi.INSTANCE.queryAttendance("", "", "").getSecond().getCurrent().getState());
    }

    /** Signed up at 21:00, there is no check-in at 04:00 next morning; at 06:00 (window 05:00-08:00) the card checks in. */
    @Test
    public void checkInOnlyInNextMorningWindow() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        // These are the minutes to add to UTC so that the local clock reads 21:00. For example, at
        // 13:30 UTC (810) this gives 1260 − 810 = 450, that is +07:30. At 01:00 UTC (60) it gives
        // 1200, which the next line turns into −240, so 01:00 − 4 h reads 21:00 of the day before.
        // The largest result, 540, plus 540 reaches exactly the 1080-minute limit.
        int evening = Math.floorMod(21 * 60 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60, 24 * 60);
        if (evening > 9 * 60) evening -= 24 * 60;   // the next morning's offset stays within 18 h
        atOffset(evening);
        // Signs up directly on the server with the local date the shifted zone gives at 21:00.
        assertTrue(AttendanceApi.INSTANCE.joinActivity("", "", "", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), 1, "").getFirst());

        // Seven hours later the local clock reads 04:00 of the next day, before the window.
        atOffset(evening + 7 * 60);
        ContainerActivity early = openCard();
        String signedUp = early.getString(R.string.daily_attendance_state_card);
        assertTrue(MeNav.waitFor(() -> signedUp.contentEquals(((TextView) early.findViewById(R.id.mActiveState)).getText())));
        // At 04:00 the card shows the signed-up text but no check-in button.
        assertEquals(View.GONE, early.findViewById(R.id.btn_enter).getVisibility());
        // The early page is left before the card is opened again at the later time.
        MeNav.leave(early);

        // Nine hours after 21:00 the local clock reads 06:00, inside the 05:00 to 08:00 window.
        atOffset(evening + 9 * 60);
        ContainerActivity page = openCard();
        TextView enter = page.findViewById(R.id.btn_enter);
        String checkIn = page.getString(R.string.daily_attendance_start_card_hint);
        // The button must be visible and show the check-in hint, not the sign-up text.
        assertTrue(MeNav.waitFor(() -> enter.getVisibility() == View.VISIBLE && checkIn.contentEquals(enter.getText())));
        LoadingHelper.reset();
        enter.performClick();
        // The button hides once the check-in has gone through.
        assertTrue(MeNav.waitFor(() -> enter.getVisibility() == View.GONE));
        // The sign-up now belongs to the previous record, and a state of 2 there marks it as
        // checked in.
        assertEquals(2, AttendanceApi.INSTANCE.queryAttendance("", "", "").getSecond().getPrevious().getState());
    }

    @Test
    public void signedOutCardSendsToLogin() throws Exception {
        UserManager.logout();   // the other test's sign-in stays in this JVM's account singletons
        CloudSteps.online();
        ContainerActivity page = openCard();
        String hint = page.getString(R.string.integral_long_time_no_login_hint);
        // Without a login, the card's only sign of refusal is this toast, which is polled for.
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains(hint)));
        // Following the page's next start must land on a page whose fragment is LoginFragment.
        assertEquals(LoginFragment.class, MeNav.follow(page).getCurrentFragment().getClass());
    }
}
