/*
 * Connects native code to a Flutter event stream. The constructor registers this object as the
 * channel's stream handler, onListen keeps the sink a Dart listener supplies, and onCancel drops
 * it. sendEvent and sendError pass data on only while a sink is held, so anything sent with no
 * listener is discarded. dispose closes the stream and unregisters the handler.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class EventChannelBridge implements EventChannel.StreamHandler{
    @NonNull
    public final EventChannel eventChannel;
    @Nullable
    public EventChannel.EventSink eventSink;
    public EventChannelBridge(@NonNull EventChannel eventChannel) {
        Intrinsics.checkNotNullParameter(eventChannel, "eventChannel");
        this.eventChannel = eventChannel;
        this.eventChannel.setStreamHandler((EventChannel.StreamHandler)this);
    }

    @Override
    public void onListen(@Nullable Object arguments, @Nullable EventChannel.EventSink eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void onCancel(@Nullable Object arguments) {
        this.eventSink = null;
    }

    public final void sendEvent(@NonNull String method, @NonNull Map<String, ?> arguments) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        EventChannel.EventSink sink = this.eventSink;
        if (sink != null) {
            // MapsKt.plus builds a new map with an "event" entry naming the method, replacing any
            // "event" key the caller supplied.
            sink.success(MapsKt.plus(arguments, new Pair<>("event", method)));
        }

    }

    public static void sendEventWithDefaults(EventChannelBridge bridge, String method, Map arguments, int mask, Object marker) {
        // When bit 2 of mask is set the passed arguments are ignored and an empty map is sent, so
        // the event carries only its name.
        if ((mask & 2) != 0) {
            arguments = (new HashMap());
        }

        bridge.sendEvent(method, arguments);
    }

    public final void sendError(@Nullable String code, @Nullable String message, @Nullable Object details) {
        EventChannel.EventSink sink = this.eventSink;
        if (sink != null) {
            sink.error(code, message, details);
        }

    }

    public final void dispose() {
        EventChannel.EventSink sink = this.eventSink;
        if (sink != null) {
            sink.endOfStream();
            // Clearing the sink after endOfStream stops later sends from reaching the closed
            // stream.
            this.onCancel((Object)null);
        }

        this.eventChannel.setStreamHandler((EventChannel.StreamHandler)null);
    }
}
