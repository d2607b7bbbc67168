/*
 * Drives the splash as the launcher starts it and reads the consent page the splash requests for a
 * result. That page runs as its own ContainerActivity, one of its buttons is clicked, and the
 * page's result code is fed back to the splash. launch, consentPage and answer must run in that
 * order, and agreed chains them for other tests. The two tests check the intents the splash then
 * starts, the stored agreement flag and the route of a second start.
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The app's first start from its launcher entry: the consent page, then the home with the questionnaire on top. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    /**
     * Resolves the package's launcher intent and requires its targetActivity to be SplashActivity,
     * so the entry is an alias for the splash. The splash is then built with that same intent.
     */
    private static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        android.content.pm.ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(SplashActivity.class.getName(), info.targetActivity);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Takes the splash's pending start-for-result, which must exist and target ContainerActivity,
     * the host of the consent page.
     */
    private static ShadowActivity.IntentForResult consentPage(Activity splash) {
        ShadowActivity.IntentForResult request = Shadows.shadowOf(splash).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(ContainerActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /**
     * Idles before the check so the page's views are laid out and shown. After the click the page
     * must be finishing, and its result code is returned so the caller can hand it to the splash.
     */
    private static int answer(ShadowActivity.IntentForResult request, int button) {
        FragmentActivity page = Robolectric.buildActivity(ContainerActivity.class, request.intent).setup().get();
        ShadowLooper.idleMainLooper();
        View view = page.findViewById(button);
        assertTrue(view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        return Shadows.shadowOf(page).getResultCode();
    }

    /** A first start from the launcher with "agree" tapped on the consent page; returns the splash, which then started the home. */
    public static Activity agreed() throws Exception {
        Activity splash = launch();
        ShadowActivity.IntentForResult request = consentPage(splash);
        // Unlike the test below, the code from the agree button is passed on unchecked.
        Shadows.shadowOf(splash).receiveResult(request.intent, answer(request, R.id.tvYes), null);
        return splash;
    }

    @Test
    public void agreeingOpensTheHomeWithTheQuestionnaireAndIsRemembered() throws Exception {
        Activity splash = launch();
        ShadowActivity.IntentForResult request = consentPage(splash);
        int result = answer(request, R.id.tvYes);
        // Agreeing must answer RESULT_AGREE; feeding that back to the splash is what starts the
        // next two activities.
        assertEquals(SplashActivity.RESULT_AGREE, result);

        Shadows.shadowOf(splash).receiveResult(request.intent, result, null);
        // the last started comes first: the questionnaire over the home
        assertEquals(QuestionActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SpManager.INSTANCE.getDailyAttendanceAgreement());

        // the next start goes straight to the home
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Built with no intent, this splash starts MainActivity directly because the agreement
        // flag was stored by the first start.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingClosesTheAppWithoutAgreement() throws Exception {
        Activity splash = launch();
        ShadowActivity.IntentForResult request = consentPage(splash);
        int result = answer(request, R.id.tvNo);
        // Refusing yields -10000, a code other than RESULT_AGREE. Fed back, it finishes the splash
        // and leaves the agreement flag false.
        assertEquals(-10000, result);
        Shadows.shadowOf(splash).receiveResult(request.intent, result, null);
        assertTrue(splash.isFinishing());
        assertFalse(SpManager.INSTANCE.getDailyAttendanceAgreement());
    }
}
