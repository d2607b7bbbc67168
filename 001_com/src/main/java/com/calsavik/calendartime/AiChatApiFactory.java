/*
 * Supplies a one-argument function that wraps a BinaryMessenger in a new FlutterAiChatApi.
 * AiChatLauncher passes the shared INSTANCE to FlutterEngineManager.getApi for the aiChatModule
 * engine.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.calsavik.calendartime.flutter.api.FlutterAiChatApi;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Builds a FlutterAiChatApi on the given messenger.
 */
public final class AiChatApiFactory extends Lambda<FlutterAiChatApi> implements Function1<BinaryMessenger, FlutterAiChatApi> {
    public static final AiChatApiFactory INSTANCE = new AiChatApiFactory();

    public AiChatApiFactory() {
        // The arity of 1 given to the Kotlin Lambda base matches the single messenger argument of
        // invoke.
        super(1);
    }

    @Override
    @NotNull
    public final FlutterAiChatApi invoke(@NotNull BinaryMessenger binaryMessenger) {
        Intrinsics.checkNotNullParameter(binaryMessenger, "messenger");
        return new FlutterAiChatApi(binaryMessenger);
    }
}
