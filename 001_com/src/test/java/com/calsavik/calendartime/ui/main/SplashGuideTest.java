/*
 * Drives the splash flow for A/B group B under Robolectric. It answers the splash's consent
 * request with RESULT_AGREE and requires the next started activity to be SplashGuideActivity. The
 * guide is then built from that same intent, and fake time runs on the main looper. Its pager must
 * be visible, and a click on the jump button must finish the page.
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.utils.PayChannelType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A/B group B: after consent the onboarding guide opens instead of the questionnaire; its skip button leads home. */
@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest {

    @Test
    public void groupBGetsTheGuideAndCanSkipIt() {
        // Stored before the splash is built, so the group value is in place from the splash's
        // first start.
        SpManager.INSTANCE.setCommonInt(PayChannelType.getAbKey(), 2);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent page is started for a result, so it is taken from the queue of activities
        // started for a result.
        ShadowActivity.IntentForResult consent = Shadows.shadowOf(splash).getNextStartedActivityForResult();
        Shadows.shadowOf(splash).receiveResult(consent.intent, SplashActivity.RESULT_AGREE, null);
        Intent guide = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashGuideActivity.class.getName(), guide.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(SplashGuideActivity.class, guide).setup().get();
        // Three seconds of fake looper time let posts delayed on the guide run before its pager is
        // checked.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(page.findViewById(R.id.guide_view_pager).isShown());
        page.findViewById(R.id.jump).performClick();
        assertTrue(page.isFinishing());
    }
}
