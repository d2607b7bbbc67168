/*
 * Follows the core Flutter engine through the app's lifecycle. With the agreement flag set, the
 * engine for CORE_ENGINE_ID already exists. Stopping MainActivity removes it, and a restart after
 * more than 5 s creates a new one. The new engine is then checked end to end: DartSide answers
 * computeEventLayout on its messenger, and CoreServiceManager's call must send the event there and
 * hand the answer to its callback.
 */
package com.calsavik.calendartime.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import com.calsavik.calendartime.flutter.api.PgEventLayoutResult;
import com.calsavik.calendartime.flutter.api.PgEventType;
import com.calsavik.calendartime.flutter.api.PgTimelineEvent;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;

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
import org.robolectric.shadows.ShadowLooper;

/** The app's start warms the core engine (FlutterManager); going to the background releases it, coming back after 5 s warms a new one whose core channel runs. */
@RunWith(RobolectricTestRunner.class)
public class CoreEngineStartTest {

    @Test
    public void startAndReturnWarmTheCoreEngine() throws Exception {
        // The agreement flag is set before the manager and engine are looked up.
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        FlutterEngineManager manager = FlutterEngineManager.Companion.getOrCreate(RuntimeEnvironment.getApplication());
        FlutterEngine first = manager.getEngine(FlutterManager.CORE_ENGINE_ID);
        assertNotNull(first);
        // The other-calendar API is expected to be bound along with the first core engine.
        assertNotNull(FlutterManager.getOtherCalendarApi());

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // Stopping the only activity puts the app in the background, and the core engine must then
        // be gone from the manager.
        home.pause().stop();
        assertFalse(manager.hasEngine(FlutterManager.CORE_ENGINE_ID));
        Thread.sleep(5100); // the app warms the engine again only after more than 5 s in the background (wall clock)
        home.restart();
        // Runs the work the restart posted, so the engine is recreated before it is looked up.
        ShadowLooper.idleMainLooper();

        FlutterEngine core = manager.getEngine(FlutterManager.CORE_ENGINE_ID);
        assertNotNull(core);
        // assertNotSame proves this is a fresh engine, not the released one coming back.
        assertNotSame(first, core);
        List<Object> sent = new ArrayList<>();
        // The handler sits on the new engine's messenger and answers with one result whose third
        // argument, 3, is the column count checked below.
        DartSide.answer(core, "FlutterCoreApi", "computeEventLayout", Collections.singletonList(new PgEventLayoutResult("e1", 0L, 3L)), sent);
        List<List<PgEventLayoutResult>> got = new ArrayList<>();
        PgTimelineEvent event = new PgTimelineEvent("e1", PgEventType.SCHEDULE, 540L, 600L, Collections.emptyList(), 1L, null);
        CoreServiceManager.INSTANCE.computeEventLayout(Collections.singletonList(event), r -> { got.add(r); return kotlin.Unit.INSTANCE; });
        // The handler adds the decoded argument list's contents, so element 0 is the event list
        // the host sent.
        assertEquals(Collections.singletonList(event), sent.get(0));
        // A value of 3 shows the callback got the answer from the new engine's handler.
        assertEquals(3L, got.get(0).get(0).getTotalColumns());
    }
}
