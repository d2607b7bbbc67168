/*
 * Builds the AI-points pay host activity from FlutterEngineActivity's intent for its module id and
 * route. It checks that the activity's engine is the one the manager keeps for that module. Router
 * handlers are registered on that engine before the page starts. Resuming the page must then send
 * the route to "show", and pausing it must send the route to "hide".
 */
package com.calsavik.calendartime.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import com.calsavik.calendartime.flutter.module.aiPointsPay.AiPointsPayFlutterActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A Flutter host page runs on its module's managed engine and tells Dart when its route is shown and hidden. */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostPageTest {

    @Test
    public void hostPageShowsAndHidesItsRouteOnItsEngine() {
        Application app = RuntimeEnvironment.getApplication();
        // setClass swaps the target to the concrete subclass while keeping the extras createIntent
        // put in.
        Intent intent = FlutterEngineActivity.Companion.createIntent(app, "aiPointsPayModule", "/ai_points_pay")
                .setClass(app, AiPointsPayFlutterActivity.class);
        // Only create() runs here, so the router handlers can be registered before start and
        // resume send "show".
        ActivityController<AiPointsPayFlutterActivity> page = Robolectric.buildActivity(AiPointsPayFlutterActivity.class, intent).create();
        FlutterEngine engine = page.get().getFlutterEngine();
        // The page must not own a private engine. It uses the one the manager keeps under the
        // module id.
        assertSame(engine, FlutterEngineManager.Companion.getOrCreate(app).getEngine("aiPointsPayModule"));

        List<Object> shown = new ArrayList<>(), hidden = new ArrayList<>();
        DartSide.answer(engine, "FlutterRouterApi", "show", null, shown);
        DartSide.answer(engine, "FlutterRouterApi", "hide", null, hidden);
        // Resuming should send "show" with the route exactly once. Checking before pause keeps
        // "show" and "hide" apart.
        page.start().resume();
        assertEquals(Collections.singletonList("/ai_points_pay"), shown);
        page.pause();
        // Pausing should send the same route to "hide", once.
        assertEquals(Collections.singletonList("/ai_points_pay"), hidden);
    }
}
