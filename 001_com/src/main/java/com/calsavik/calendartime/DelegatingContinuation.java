/*
 * Passes every result straight to the wrapped continuation while reporting the context it was
 * built with rather than the delegate's. It also joins the chain of CoroutineFrame objects by
 * exposing the delegate as its caller frame, but gives no stack trace element of its own.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.Continuation;

// Forwards results to the wrapped continuation while reporting its own context.
public final class DelegatingContinuation<T> implements Continuation<T>, CoroutineFrame {
    @NotNull
    public final ContinuationContext context;
    @NotNull
    public final Continuation<T> delegate;

    public DelegatingContinuation(@NotNull Continuation<? super T> delegate2, @NotNull ContinuationContext context2) {
        // The cast is unchecked; it is accepted because the delegate only receives results through
        // resumeWith and never hands values of T back out.
        this.delegate = (Continuation<T>) delegate2;
        this.context = context2;
    }

    @Override // kotlin.coroutines.Continuation
    @NotNull
    public ContinuationContext getContext() {
        return this.context;
    }

    @Override // kotlin.coroutines.Continuation
    public void resumeWith(@NotNull Object result) {
        this.delegate.resumeWith(result);
    }

    @Override // com.calsavik.calendartime.CoroutineFrame
    @Nullable
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override // com.calsavik.calendartime.CoroutineFrame
    @Nullable
    public CoroutineFrame getCallerFrame() {
        Continuation<T> continuation = this.delegate;
        // A delegate that is not a CoroutineFrame ends the frame chain here, so callers get null
        // rather than a ClassCastException.
        if (!(continuation instanceof CoroutineFrame)) {
            continuation = null;
        }
        return (CoroutineFrame) continuation;
    }
}
