/*
 * Runs TaskCenterFragment in ContainerActivity against a local HTTP server started for each test,
 * with a signed-in account whose token is saved in the user config. One test taps the sign-in
 * button, waits for its text to change, then queries the server's GetTaskStatus endpoint directly
 * to confirm today is done. The other finds the task row containing FirstCash and checks that its
 * button routes to IntegralWithDrawFragment. The status helper bypasses the app and sends the same
 * bearer token the config holds.
 */
package com.calsavik.calendartime.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.ApiService;
import com.calsavik.calendartime.AppContextHolder;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.IntegralWithDrawFragment;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.calsavik.server.StandInServer;
import com.core.baselibrary.modle.UserConfigModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The points task centre (no entry opens it in this tree: it runs in the page host): today's sign-in, and a task row's route. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {
    /**
     * Kept so that status() can query the same server the app was pointed at.
     */
    private StandInServer server;

    @Before
    public void signedInWithServer() throws Exception {
        server = StandInServer.start(0);
        // The server address is set through this property before any screen opens.
        System.setProperty("calsavik.server", server.url());
        MeNav.signIn("10007", "Pat");
        // The config key is USER_TOKEN_KEY plus the id 10007 passed to signIn. The access token
        // stored here is the same one status() sends as its bearer token.
        AppContextHolder.saveUserConfig(new UserConfigModel(ApiService.USER_TOKEN_KEY + "10007", "{\"access_token\":\"tok-pat\"}", System.currentTimeMillis(), 0));
        MeNav.online();
    }

    private static TextView signButton(ContainerActivity page) {
        return MeNav.laidOut(page.getWindow().getDecorView()).findViewById(R.id.toSignIn);
    }

    @Test
    public void signingInMarksTodayOnTheServer() throws Exception {
        ContainerActivity page = MeNav.open(TaskCenterFragment.class, null);
        String now = page.getString(R.string.task_sign_now), done = page.getString(R.string.task_signed_today);
        // The button must first show the not-yet-signed text, which shows the page has loaded its
        // state before the tap.
        assertTrue(MeNav.waitFor(() -> signButton(page) != null && now.contentEquals(signButton(page).getText())));
        LoadingHelper.reset();
        signButton(page).performClick();
        assertTrue(MeNav.waitFor(() -> done.contentEquals(signButton(page).getText())));

        JsonObject sign = status().getAsJsonObject("Attendance");
        // DayLocation is 1-based: with DayLocation 3, the entry read is DaysStatus index 2.
        int today = sign.get("DayLocation").getAsInt();
        assertTrue(sign.getAsJsonArray("DaysStatus").get(today - 1).getAsJsonObject().get("IsDone").getAsBoolean());
        assertEquals(1, status().getAsJsonArray("DayTasks").get(0).getAsJsonObject().get("DayTurn").getAsInt());   // "Checkin" reported with it
    }

    @Test
    public void firstWithdrawalRowOpensTheWithdrawPage() {
        ContainerActivity page = MeNav.open(TaskCenterFragment.class, null);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(page.getWindow().getDecorView())).contains("FirstCash")));
        ViewGroup list = page.findViewById(R.id.mContent);
        View row = null;
        // Keeps the last child whose texts include FirstCash. If none matches, row stays null.
        for (int i = 0; i < list.getChildCount(); i++)
            if (MeNav.texts(list.getChildAt(i)).contains("FirstCash")) row = list.getChildAt(i);
        LoadingHelper.reset();
        row.findViewById(R.id.tv_enter).performClick();
        // The click starts a new activity; MeNav.follow builds that activity so its fragment can
        // be checked.
        assertTrue(MeNav.waitFor(() -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null));
        assertTrue(MeNav.follow(page).getCurrentFragment() instanceof IntegralWithDrawFragment);
    }

    /** The task state the server keeps for this account. */
    private JsonObject status() throws Exception {
        // Asks the server directly, outside the app, and returns the data object of its JSON
        // reply.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/Integral/GetTaskStatus").openConnection();
        c.setRequestProperty("Authorization", "Bearer tok-pat");
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
