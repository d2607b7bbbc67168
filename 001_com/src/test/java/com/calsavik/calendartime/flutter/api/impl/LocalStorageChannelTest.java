/*
 * Calls LocalStorageApi host methods on the core engine in sequence. A setString is checked both
 * through SpManager and through getString, and containsKey is checked before and after remove.
 * Each step relies on the value the earlier one stored.
 */
package com.calsavik.calendartime.flutter.api.impl;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.manager.SpManager;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dart stores a value in the app's preferences, reads it back, and removes it. */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageChannelTest {

    @Test
    public void dartWritesReadsAndRemovesAPreference() {
        FlutterEngine engine = DartSide.engine("coreModule");
        DartSide.call(engine, "LocalStorageApi", "setString", "flutter_note", "hello");
        // The value must land in the app's common preferences, not only in a store private to the
        // channel.
        assertEquals("hello", SpManager.INSTANCE.getCommStringValue("flutter_note", ""));
        assertEquals("hello", DartSide.call(engine, "LocalStorageApi", "getString", "flutter_note"));
        // containsKey is answered as a Boolean, so it is compared with true rather than asserted
        // directly.
        assertEquals(true, DartSide.call(engine, "LocalStorageApi", "containsKey", "flutter_note"));
        DartSide.call(engine, "LocalStorageApi", "remove", "flutter_note");
        // After remove, the same key must report absent.
        assertEquals(false, DartSide.call(engine, "LocalStorageApi", "containsKey", "flutter_note"));
    }
}
