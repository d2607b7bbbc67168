/*
 * Resumes cancellable continuations and runs select blocks. Resuming first checks the
 * continuation's context for a CoroutineContext2 element. When that element is present, the value
 * or error is dispatched through it; otherwise the continuation resumes in place with a success or
 * failure Result. The select helpers build a result collector, run the caller's block on it and
 * return the collector's result, which may be the suspension marker.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ContinuationResumer {
    /**
     * Raw-typed entry points that only forward to the Direct variants.
     */
    public static final void resume(CancellableContinuation cancellableContinuation, Object obj) {
        resumeDirect(cancellableContinuation, obj);
    }

    public static final void resumeWithException(CancellableContinuation cancellableContinuation, Throwable th) {
        resumeWithExceptionDirect(cancellableContinuation, th);
    }

    /**
     * For example, with no CoroutineContext2 element in the context, resuming with 5 calls
     * resumeWith with a successful Result holding 5 on the current thread.
     */
    public static final <T> void resumeDirect(CancellableContinuation<? super T> cancellableContinuation, T t) {
        CoroutineContext2 coroutineContext2 = cancellableContinuation.getContext().get(CoroutineContext2.Key);
        if (coroutineContext2 != null) {
            cancellableContinuation.dispatchResume(coroutineContext2, t);
        } else {
            Result.Companion aVar = Result.Companion;
            cancellableContinuation.resumeWith(Result.constructor_impl(t));
        }
    }

    /**
     * Mirror of resumeDirect for errors: the throwable goes through dispatchException, or is
     * wrapped as a failed Result when no CoroutineContext2 element is present.
     */
    public static final void resumeWithExceptionDirect(CancellableContinuation<?> cancellableContinuation, Throwable th) {
        CoroutineContext2 coroutineContext2 = cancellableContinuation.getContext().get(CoroutineContext2.Key);
        if (coroutineContext2 != null) {
            cancellableContinuation.dispatchException(coroutineContext2, th);
        } else {
            Result.Companion aVar = Result.Companion;
            cancellableContinuation.resumeWith(Result.constructor_impl(kotlin.ResultKt.createFailure(th)));
        }
    }

    @Nullable
    @PublishedApi
    public static final <R> Object selectDirect(@NonNull Function1<? super SelectBuilder<? super R>, Unit> function1, @NonNull Continuation<? super R> continuation) {
        SelectResultBuilder selectResultBuilder = new SelectResultBuilder<>(continuation);

        try {
            ((Function1) function1).invoke(selectResultBuilder);
        } catch (Throwable error) {
            selectResultBuilder.resumeWithException(error);
        }

        Object objectResult = selectResultBuilder.getResult();
        // When the builder has no result yet, the marker is returned so the caller suspends;
        // probeSuspended is called on the continuation first.
        if (objectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            CoroutineSuspendUtil.probeSuspended(continuation);
        }

        return objectResult;
    }

    @PublishedApi
    public static final <R> Object select(Function1<? super SelectBuilder<? super R>, Unit> function1, Continuation<? super R> continuation) {
        // Same steps as selectDirect, with InlineMarker.mark calls placed before and after them.
        InlineMarker.mark(0);
        SelectResultBuilder selectResultBuilder = new SelectResultBuilder<>(continuation);

        try {
            ((Function1) function1).invoke(selectResultBuilder);
        } catch (Throwable error) {
            selectResultBuilder.resumeWithException(error);
        }

        Object objectResult = selectResultBuilder.getResult();
        if (objectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            CoroutineSuspendUtil.probeSuspended(continuation);
        }

        InlineMarker.mark(1);
        return objectResult;
    }

    @Nullable
    @PublishedApi
    public static final <R> Object selectUnbiasedDirect(@NonNull Function1<? super SelectBuilder<? super R>, Unit> function1, @NonNull Continuation<? super R> continuation) {
        // Same flow as selectDirect, with UnbiasedSelectResultBuilder as the collector.
        UnbiasedSelectResultBuilder unbiasedBuilder = new UnbiasedSelectResultBuilder<>(continuation);

        try {
            ((Function1) function1).invoke(unbiasedBuilder);
        } catch (Throwable error) {
            unbiasedBuilder.resumeWithException(error);
        }

        Object objectResult = unbiasedBuilder.getResult();
        if (objectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            CoroutineSuspendUtil.probeSuspended(continuation);
        }

        return objectResult;
    }

    @PublishedApi
    public static final <R> Object selectUnbiased(Function1<? super SelectBuilder<? super R>, Unit> function1, Continuation<? super R> continuation) {
        // Same steps as selectUnbiasedDirect, bracketed by InlineMarker.mark calls.
        InlineMarker.mark(0);
        UnbiasedSelectResultBuilder unbiasedBuilder = new UnbiasedSelectResultBuilder<>(continuation);

        try {
            ((Function1) function1).invoke(unbiasedBuilder);
        } catch (Throwable error) {
            unbiasedBuilder.resumeWithException(error);
        }

        Object objectResult = unbiasedBuilder.getResult();
        if (objectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            CoroutineSuspendUtil.probeSuspended(continuation);
        }

        InlineMarker.mark(1);
        return objectResult;
    }
}
