/*
 * A ScopedCoroutine that passes its context and continuation to the superclass and reports every
 * exception as unhandled by returning false from handleException.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.Continuation;

public final class ContinuationImpl2<T> extends ScopedCoroutine<T> {

    public ContinuationImpl2(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
        super(context,continuation);
    }
    @Override
    public boolean handleException(@NotNull Throwable exception) {
        return false;
    }
}
