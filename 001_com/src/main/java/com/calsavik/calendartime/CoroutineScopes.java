/*
 * Builds, inspects and cancels coroutine scopes by reading the Job stored under CoroutineJob.Key
 * in a scope's context. Every scope built here is a ContextScope around a context. Cancelling a
 * scope or checking whether it is active depends on whether that context holds a job. Scopes made
 * by CoroutineScope and MainScope always carry one, while plusContext keeps whatever the combined
 * context has.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineScopes {
    @NonNull
    public static final CoroutineScope CoroutineScope(@NonNull CoroutineContext coroutineContext) {
        // A context without a job gets the one from JobKt.Job$default added so the scope can later
        // be cancelled; a context that already has a job is used as is.
        return new ContextScope(coroutineContext.get(CoroutineJob.Key) == null ? coroutineContext.plus(JobKt.Job$default(null, 1, null)) : coroutineContext);
    }

    @NonNull
    public static final CoroutineScope MainScope() {
        // Pairs a supervisor job with the dispatcher from Dispatchers.getMain, so the scope always
        // has a job to cancel.
        return new ContextScope(SupervisorKt.SupervisorJob$default(null, 1, null).plus(Dispatchers.getMain()));
    }

    public static final void cancelScope(@NonNull CoroutineScope coroutineScope, @Nullable CancellationException cancellationException) {
        CoroutineJob coroutineJob = (CoroutineJob) coroutineScope.getCoroutineContext().get(CoroutineJob.Key);
        if (coroutineJob != null) {
            coroutineJob.cancel(cancellationException);
            return;
        }
        // A scope with no job cannot be cancelled, so this fails with IllegalStateException naming
        // the scope instead of silently doing nothing.
        throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + coroutineScope).toString());
    }

    public static /* synthetic */ void cancelScope$default(CoroutineScope coroutineScope, CancellationException cancellationException, int i, Object obj) {
        // Bit 1 of i means no exception was given, so cancellation goes ahead with null.
        if ((i & 1) != 0) {
            cancellationException = null;
        }
        cancelScope(coroutineScope, cancellationException);
    }

    public static final void cancelScopeWithMessage(@NonNull CoroutineScope coroutineScope, @NonNull String str, @Nullable Throwable th) {
        cancelScope(coroutineScope, ExceptionsKt.CancellationException(str, th));
    }

    public static /* synthetic */ void cancelScopeWithMessage$default(CoroutineScope coroutineScope, String str, Throwable th, int i, Object obj) {
        if ((i & 2) != 0) {
            th = null;
        }
        cancelScopeWithMessage(coroutineScope, str, th);
    }

    @Nullable
    public static final <R> Object coroutineScope(@NonNull SuspendFunction2<? super CoroutineScope, ? super Continuation<? super R>, ? extends Object> suspendFunction2, @NonNull Continuation<? super R> continuation) {
        // The scope coroutine is built from the caller's own context and continuation.
        ScopeCoroutine scopeCoroutine = new ScopeCoroutine<>(continuation.getContext(), continuation);
        Object result = ScopedFlowRunner.startUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, suspendFunction2);
        // If the block suspends, the suspension marker is returned after probing the caller's
        // continuation; otherwise the finished result comes back directly.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            CoroutineSuspendUtil.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public static final Object currentCoroutineContext(@NonNull Continuation<? super CoroutineContext> continuation) {
        return continuation.getContext();
    }

    public static final void cancelChildren(@NonNull CoroutineScope coroutineScope) {
        JobKt.cancelChildren(coroutineScope.getCoroutineContext());
    }

    @NonNull
    public static final CoroutineScope plusContext(@NonNull CoroutineScope coroutineScope, @NonNull CoroutineContext coroutineContext) {
        // The given elements are merged into the scope's context by plus and wrapped in a new
        // scope; the old scope object is not modified.
        return new ContextScope(coroutineScope.getCoroutineContext().plus(coroutineContext));
    }

    public static final Object coroutineContextStub(Continuation<? super CoroutineContext> continuation) {
        InlineMarker.mark(3);
        throw null;
    }

    public static final boolean isActive(@NonNull CoroutineScope coroutineScope) {
        CoroutineJob coroutineJob = (CoroutineJob) coroutineScope.getCoroutineContext().get(CoroutineJob.Key);
        // A context without a job counts as active, so loops guarded by this check keep running in
        // job-less scopes.
        return coroutineJob != null ? coroutineJob.isActive() : true;
    }

    public static /* synthetic */ void isActive$annotations(CoroutineScope coroutineScope) {
    }
}
