/*
 * Wraps a flow so each upstream value is forwarded only while the collecting coroutine is still
 * active.
 */
package com.calsavik.calendartime

import kotlin.coroutines.coroutineContext

class CancellableFlowImpl<T>(private val upstream: Flow<T>) : CancellableFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect {
            coroutineContext.ensureActive()
            collector.emit(it)
        }
    }

}
