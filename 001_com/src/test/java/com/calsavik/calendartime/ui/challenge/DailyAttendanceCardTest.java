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
import java.time.format.DateTimeFormatter;

/** Job 42: route zjzy://ui/daily_attendance_card opens the early-rise card; signing up and claiming its points reach the server and the card shows it. */
@RunWith(RobolectricTestRunner.class)
public class DailyAttendanceCardTest {
    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void signUpAndClaimShowSignedUpState() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingHelper.reset();
        ActionResponder.parse(ActionResponder.URI_PREFIX + "daily_attendance_card").dispatch(host);
        ContainerActivity page = MeNav.follow(host);
        assertTrue(page.getCurrentFragment() instanceof DailyAttendanceCardFragment);
        View enter = page.findViewById(R.id.btn_enter);
        TextView state = page.findViewById(R.id.mActiveState);
        assertTrue(MeNav.waitFor(() -> enter.getVisibility() == View.VISIBLE));
        assertEquals(page.getString(R.string.daily_attendance_state_default), state.getText().toString());

        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        LoadingHelper.reset();
        enter.performClick();   // no ad network: the reward ad counts as watched and the sign-up is sent
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_number) != null
                && today.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_number)).getText())));
        assertEquals(View.GONE, enter.getVisibility());
        Dialog success = ShadowDialog.getLatestDialog();
        LoadingHelper.reset();
        success.findViewById(R.id.btn_enter).performClick();   // claim the sign-up points (task JoinActivity)
        assertTrue(MeNav.waitFor(() -> ShadowDialog.getLatestDialog() != success && ShadowDialog.getLatestDialog().findViewById(R.id.tv_gold_hint) != null));
        String reward = page.getString(R.string.task_sign_gold_hint, "20", String.valueOf(IntegralManager.userInfo().getIntegral()));
        assertEquals(reward, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_gold_hint)).getText().toString());
        String signedUp = page.getString(R.string.daily_attendance_state_card);
        assertTrue(MeNav.waitFor(() -> signedUp.contentEquals(state.getText())));

        assertEquals(1, AttendanceApi.INSTANCE.queryAttendance("", "", "").getSecond().getCurrent().getState());
    }

    @Test
    public void signedOutCardSendsToLogin() throws Exception {
        UserManager.logout();   // the other test's sign-in stays in this JVM's account singletons
        CloudSteps.online();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingHelper.reset();
        ActionResponder.parse(ActionResponder.URI_PREFIX + "daily_attendance_card").dispatch(host);
        ContainerActivity page = MeNav.follow(host);
        String hint = page.getString(R.string.integral_long_time_no_login_hint);
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains(hint)));
        assertEquals(LoginFragment.class, MeNav.follow(page).getCurrentFragment().getClass());
    }
}
