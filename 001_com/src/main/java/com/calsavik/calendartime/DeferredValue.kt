/*
 * Wraps a coroutine's result for callers: getCompleted, await and onAwait each take the untyped
 * internal result from AbstractCoroutine and cast it unchecked to T.
 */
package com.calsavik.calendartime

/**
 * 协程的递延结果：完成后可通过 [await] 挂起等待，或用 [getCompleted] 直接取得结果。
 */
open class DeferredValue<T>(
    context: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<T>(context, true, active), Deferred<T> {
    @Suppress("UNCHECKED_CAST")
    override fun getCompleted(): T = getCompletedInternal() as T

    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T

    @Suppress("UNCHECKED_CAST")
    override val onAwait: SelectClause1<T>
        get() = onAwaitInternal as SelectClause1<T>

}
