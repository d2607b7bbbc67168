@file:OptIn(InternalCoroutinesApi::class)

package com.calsavik.calendartime

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the coroutine is cancelled; never returns normally.
 */
public suspend fun awaitCancellation(): Nothing = suspendCancellableCoroutine { }

/**
 * Suspends for [timeMillis] milliseconds without blocking a thread. The wait is cancellable.
 *
 * @param timeMillis time in milliseconds.
 */
public suspend fun delay(timeMillis: Long) {
    // Durations reach this through toDelayMillis. For example, 500 µs becomes 1 ms, zero or
    // negative becomes 0 and returns here, and Duration.INFINITE becomes Long.MAX_VALUE.
    if (timeMillis <= 0) return // don't delay
    // Cancelling the caller resumes it with a CancellationException.
    return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
        // Long.MAX_VALUE waits until cancelled, no resume is scheduled
        if (timeMillis < Long.MAX_VALUE) {
            // The interceptor schedules the resume if it implements Delay; otherwise DefaultDelay
            // does.
            cont.context.delay.scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

/**
 * Suspends for the given [duration] without blocking a thread. The wait is cancellable.
 *
 * @param duration time duration to delay.
 */
public suspend inline fun delay(duration: Duration) = delay(duration.toDelayMillis())

/**
 * If this duration is positive converts it to whole milliseconds (at least 1ms),
 * otherwise returns 0.
 */
@PublishedApi
internal fun Duration.toDelayMillis(): Long = if (this > Duration.ZERO) this.inWholeMilliseconds.coerceAtLeast(1) else 0

/**
 * The context's [ContinuationInterceptor] when it is a [Delay], otherwise the default delay.
 */
internal val CoroutineContext.delay: Delay get() = get(ContinuationInterceptor) as? Delay ?: DefaultDelay
