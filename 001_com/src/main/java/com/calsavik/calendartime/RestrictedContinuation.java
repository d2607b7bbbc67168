package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.SinceKotlin;
import androidx.annotation.Nullable;
import kotlin.coroutines.Continuation;

/**
 * Base continuation for restricted suspension; the completion, when given, must use the empty coroutine context.
 */
@SinceKotlin(version = "1.3")
public abstract class RestrictedContinuation extends ContinuationImpl3 {
    /**
     * Rejects any completion whose context is not the empty context, so a restricted coroutine
     * never inherits dispatchers or other context elements.
     */
    public RestrictedContinuation(@Nullable Continuation<Object> continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext"
                    .toString());
        }
    }

    @Override
    @NonNull
    public CoroutineContext getContext() {
        // Always the empty context, whatever the completion holds.
        return EmptyCoroutineContext.INSTANCE;
    }
}
