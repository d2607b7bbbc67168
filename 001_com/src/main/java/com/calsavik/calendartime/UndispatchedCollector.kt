/*
 * Emits each value to a downstream collector under another coroutine context without dispatching,
 * switching thread-context elements in place. Those elements are computed once when the collector
 * is built and are reused on every emit.
 */
package com.calsavik.calendartime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class UndispatchedCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext,
) : FlowCollector<T> {
    // 预先创建出目的上下文
    private val threadContext = ThreadContexts.threadContextElements(context)
    private val collectBlock: suspend (T) -> Unit = { value -> collector.emit(value) }
    override suspend fun emit(value: T) = ChannelFlows.withContextUndispatched(context, value, threadContext, collectBlock)
}
