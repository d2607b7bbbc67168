/*
 * Runs a suspending block in a new FlowCoroutine that is bound to the caller's continuation.
 * scopedFlow wraps this so that each collect call gets its own scope in which the block drives the
 * collector.
 */
package com.calsavik.calendartime

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 在作用域内执行 block 并返回其结果
 */
suspend fun <R> collectScoped(block: suspend CoroutineScope.() -> R): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val scopeCoroutine = FlowCoroutine(uCont.context, uCont)
        scopeCoroutine.startUndispatchedOrReturn(scopeCoroutine, block)
    }
}

/**
 * 创建在作用域内执行的Flow
 */
fun <R> scopedFlow(block: suspend CoroutineScope.(FlowCollector<R>) -> Unit): Flow<R> {
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            collectScoped { block(collector) }
        }
    }
}
