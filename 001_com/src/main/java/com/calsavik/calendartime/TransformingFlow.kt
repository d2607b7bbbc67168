/*
 * Wraps a SharedFlow so that each collector is fed through a TransformingCollector built from the
 * given transform. The replay cache is read directly from upstream.
 */
package com.calsavik.calendartime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class TransformingFlow<T>(val upstream: SharedFlow<T>,
                          val transform: suspend FlowCollector<in T>.() -> Unit
) : SharedFlow<T> {
    override val replayCache: List<T>
        get() = upstream.replayCache

    /**
     * Returns Nothing because collecting a SharedFlow never completes normally.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {

        // 转换函数
        upstream.collect(TransformingCollector(collector, transform))

    }

}
