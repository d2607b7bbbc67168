/*
 * Drives an engine's NativeRouterApi from the Dart side and checks two effects on the Android
 * side. Opening the page named "ai_points_pay" starts AiPointsPayFlutterActivity. Popping with
 * "paid" finishes the front activity with RESULT_OK and that string under the "result" extra. Both
 * calls go through the same engine.
 */
package com.calsavik.calendartime.flutter.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.flutter.api.PageData;
import com.calsavik.calendartime.flutter.module.aiPointsPay.AiPointsPayFlutterActivity;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Dart asks for the native page "ai_points_pay", then closes its own page with a result. */
@RunWith(RobolectricTestRunner.class)
public class NativeRouterChannelTest {

    @Test
    public void dartOpensThePointsPageAndPopsWithAResult() {
        FlutterEngine engine = DartSide.engine("aiChatModule");
        // The front activity is built and set up before either call, because the started intent
        // and the finishing state are both read from it.
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        DartSide.call(engine, "NativeRouterApi", "openNativePage", new PageData("ai_points_pay", null));
        Intent opened = Shadows.shadowOf(front).getNextStartedActivity();
        assertEquals(AiPointsPayFlutterActivity.class.getName(), opened.getComponent().getClassName());

        DartSide.call(engine, "NativeRouterApi", "popPageWithResult", "paid");
        assertTrue(front.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(front).getResultCode());
        assertEquals("paid", Shadows.shadowOf(front).getResultIntent().getStringExtra("result"));
    }
}
