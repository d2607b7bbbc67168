/*
 * Adds count helpers that collect a flow to completion and return how many values it emitted,
 * either in total or only those matching a predicate. On a flow that never completes they never
 * return.
 */
package com.calsavik.calendartime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

suspend fun <T> Flow<T>.count(): Int {
    val counter = Ref.IntRef()
    collect {
        counter.element += 1
    }
    return counter.element
}

/**
 * 统计 满足条件的 元素的数量
 */
suspend fun <T> Flow<T>.count(
    predicate: suspend (value: T) -> Boolean
): Int {
    val counter = Ref.IntRef()
    collect(FlowCollectorFun(predicate,counter))
    return counter.element
}


/**
 * Adds one to the shared counter for each value the predicate accepts.
 */
private class FlowCollectorFun<in T>(
    private val predicate: suspend (value: T) -> Boolean,
    private val counter : Ref.IntRef
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) counter.element += 1
    }
}
