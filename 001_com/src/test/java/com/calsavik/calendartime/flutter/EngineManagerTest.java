/*
 * Checks engine bookkeeping in one pass. Asking DartSide twice for "coreModule" gives the same
 * engine. A computeEventLayout answer registered on that engine reaches CoreServiceManager's
 * callback, so the core API is bound to it. After the manager destroys the engine, asking again
 * yields a different one.
 */
package com.calsavik.calendartime.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.calsavik.calendartime.flutter.api.PgEventLayoutResult;
import com.calsavik.calendartime.flutter.api.PgEventType;
import com.calsavik.calendartime.flutter.api.PgTimelineEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Engines are kept per module id, the core engine binds the core API, and a destroyed engine is made anew. */
@RunWith(RobolectricTestRunner.class)
public class EngineManagerTest {

    @Test
    public void coreEngineIsKeptAndCarriesTheCoreApi() {
        FlutterEngine core = DartSide.engine("coreModule");
        // The second lookup must return the cached instance, not build another engine.
        assertSame(core, DartSide.engine("coreModule"));

        List<Object> sent = new ArrayList<>();
        // The answer carries a result whose third argument, 2, is the column count checked below.
        DartSide.answer(core, "FlutterCoreApi", "computeEventLayout",
                Collections.singletonList(new PgEventLayoutResult("e1", 1L, 2L)), sent);
        List<List<PgEventLayoutResult>> got = new ArrayList<>();
        PgTimelineEvent event = new PgTimelineEvent("e1", PgEventType.SCHEDULE, 600L, 660L, Collections.emptyList(), 1L, null);
        CoreServiceManager.INSTANCE.computeEventLayout(Collections.singletonList(event), r -> { got.add(r); return kotlin.Unit.INSTANCE; });
        // The first argument Dart received must be the one-event list the host passed in.
        assertEquals(Collections.singletonList(event), sent.get(0));
        // Only the answer registered on this engine holds 2, so this ties CoreServiceManager to
        // this engine.
        assertEquals(2L, got.get(0).get(0).getTotalColumns());

        FlutterEngineManager manager = FlutterEngineManager.Companion.getOrCreate(RuntimeEnvironment.getApplication());
        manager.destroyEngine("coreModule");
        // After destroyEngine the id no longer maps to the old engine, so the lookup builds a new
        // one.
        assertNotSame(core, DartSide.engine("coreModule"));
    }
}
