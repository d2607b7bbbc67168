/*
 * A one-argument callback that accepts any result and does nothing with it. AiChatLauncher hands
 * its INSTANCE to updateAvailablePoints.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Result;
import kotlin.Unit;

public final class AiChatPointsCallback extends Lambda implements Function1 {
    public static final AiChatPointsCallback INSTANCE = new AiChatPointsCallback();

    public AiChatPointsCallback() {
        super(1);
    }

    public final void onResult(@NotNull Object obj) {
    }

    @Override
    public Object invoke(Object obj) {
        onResult(obj);
        // invoke forwards to the empty onResult and returns Unit, the value a Kotlin function with
        // no result yields.
        return Unit.INSTANCE;
    }
}
