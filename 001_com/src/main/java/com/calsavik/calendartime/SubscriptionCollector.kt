package com.calsavik.calendartime

import kotlin.coroutines.coroutineContext

/**
 * An [onSubscription] decorator [FlowCollector]. It invokes [action] before the
 * downstream [delegate] and then, if [delegate] is an [SubscriptionCollector],
 * continues the chain.
 */
internal class SubscriptionCollector<T>(
    @JvmField val delegate: FlowCollector<T>,
    @JvmField val action: suspend FlowCollector<T>.() -> Unit
) :
    FlowCollector<T> {
    /**
     * Values pass straight to the delegate; only subscription is decorated.
     */
    override suspend fun emit(value: T) {
        return delegate.emit(value)
    }

    suspend fun onSubscription() {
        val safeCollector = SafeCollector(delegate, coroutineContext)
        try {
            action(safeCollector)
        } finally {
            // Released even when action throws; a throw also skips the rest of the chain.
            safeCollector.releaseIntercepted()
        }
        // The next decorator runs only after this action completes normally.
        if (delegate is SubscriptionCollector<*>) {
            delegate.onSubscription()
        }
    }
}
