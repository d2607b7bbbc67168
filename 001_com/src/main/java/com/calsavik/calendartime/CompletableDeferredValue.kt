/*
 * Wraps an inherited completion state machine so callers can finish it with either a value or a
 * failure, then read the result synchronously, by suspending, or as a typed handle.
 */
package com.calsavik.calendartime

/** Deferred result that is completed explicitly with a value or an exception. */
class CompletableDeferredValue<T>(parent: ah4?) :
    oh4(true), wi1<T> {
     init {
         L0(parent)
     }

    override fun D0(): Boolean = true

    /**
     * The failure is wrapped in hj1 and sent through the same U0 call that value completion uses,
     * so both outcomes share one completion path.
     */
    override fun c(exception: Throwable): Boolean = U0(hj1(exception))

    override fun d(): T {
        @Suppress("UNCHECKED_CAST")
        return s0() as T
    }

    override suspend fun n(): T {
        @Suppress("UNCHECKED_CAST")
        return X() as T
    }

    override fun t(value: T): Boolean = U0(value)

    override fun t0(): y78<T> {
        @Suppress("UNCHECKED_CAST")
        return A0() as y78<T>
    }
}
