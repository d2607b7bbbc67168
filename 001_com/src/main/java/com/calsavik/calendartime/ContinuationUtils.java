/*
 * Static entry points that forward continuation interception and the created and resumed
 * notifications to CoroutineProbes.INSTANCE, with no logic of their own. intercept returns
 * whatever continuation the probes hand back.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.coroutines.Continuation;

public final class ContinuationUtils {
    @NonNull
    public static final <T> Continuation<T> intercept(@NonNull Continuation<? super T> continuation) {
        return CoroutineProbes.INSTANCE.interceptContinuation(continuation);
    }

    public static final void notifyCreated(@NonNull Continuation<?> continuation) {
        CoroutineProbes.INSTANCE.onCreated(continuation);
    }

    public static final void notifyResumed(@NonNull Continuation<?> continuation) {
        CoroutineProbes.INSTANCE.onResumed(continuation);
    }
}
