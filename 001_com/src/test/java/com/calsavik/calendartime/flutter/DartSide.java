package com.calsavik.calendartime.flutter;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.flutter.api.PigeonCodec;

import java.util.Arrays;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helper playing the Dart side of an app engine: calls host APIs and answers Flutter APIs as Pigeon's Dart code does. */
public final class DartSide {
    public static final String PREFIX = "dev.flutter.pigeon.calendartime.";

    /** The engine of this id, made the way the app makes it (FlutterEngineManager). */
    public static FlutterEngine engine(String id) {
        return FlutterEngineManager.Companion.getOrCreate(RuntimeEnvironment.getApplication())
                .getOrCreateEngine(new FlutterEngineManager.EngineConfig(id, null, "/", true, false));
    }

    /** Calls host API method api.method with these arguments and returns the value of its success reply. */
    public static Object call(FlutterEngine engine, String api, String method, Object... args) {
        Object[] reply = {null};
        boolean[] done = {false};
        engine.getDartExecutor().getBinaryMessenger().send(PREFIX + api + "." + method,
                PigeonCodec.INSTANCE.encodeMessage(Arrays.asList(args)), r -> { reply[0] = PigeonCodec.INSTANCE.decodeMessage(r); done[0] = true; });
        for (int i = 0; i < 100 && !done[0]; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(50); } catch (InterruptedException ignored) { }
        }
        List<?> list = (List<?>) reply[0];
        assertEquals("success reply of " + method, 1, list.size());
        return list.get(0);
    }

    /** Answers Flutter API method api.method on this engine with [value]; the arguments Dart got land in [got]. */
    public static void answer(FlutterEngine engine, String api, String method, Object value, List<Object> got) {
        engine.getDartExecutor().getBinaryMessenger().setMessageHandler(PREFIX + api + "." + method, (BinaryMessenger.BinaryMessageHandler) (msg, reply) -> {
            Object args = PigeonCodec.INSTANCE.decodeMessage(msg);
            if (args instanceof List) got.addAll((List<?>) args);
            reply.reply(PigeonCodec.INSTANCE.encodeMessage(Arrays.asList(value)));
        });
    }
}
