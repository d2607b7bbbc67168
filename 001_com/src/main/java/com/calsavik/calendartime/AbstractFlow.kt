/*
 * Wraps each collector in a SafeCollector bound to the calling coroutine's context, runs
 * collectImpl with it, and always releases the wrapper afterwards.
 */
package com.calsavik.calendartime

import kotlin.coroutines.coroutineContext

@FlowApiMarker
abstract class AbstractFlow<T> : Flow<T>, ValueSource<T> {
    abstract suspend fun collectImpl(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectImpl(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
