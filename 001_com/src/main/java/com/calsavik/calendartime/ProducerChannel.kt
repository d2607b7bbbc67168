/*
 * A channel whose producer block is created as a coroutine but not run at construction, with the
 * channel itself as both the block's ChannelScope receiver and its completion. Each sending path
 * (suspending send, sendNow, offer and the select onSend registration) and close call start()
 * before handing over to BaseChannel. registerClause runs the stored continuation with cancellable
 * start.
 */
package com.calsavik.calendartime

import kotlin.Unit
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

class ProducerChannel<E>(
    context: ParentContext,
    channel: ChannelBuffer<E>,
    block: suspend ChannelScope<E>.() -> Unit,
) : BaseChannel<E>(context, channel, false) {
    private var continuation = block.createCoroutineUnintercepted(receiver = this, completion = this)

    override fun close(cause: Throwable?): Boolean {
        val closed = super.close(cause)
        // start() comes after super.close, so a producer launched from here begins with the
        // channel already closed, and the caller still gets the base close result.
        start()
        return closed
    }

    override suspend fun sendItem(element: E) {
        start()
        super.sendItem(element)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSend(): Pairable<E, SelectClauseResult<E>> {
        // Registration goes through onSendRegFunction so that the lazy coroutine is started first
        val registrationFunction =
            ProducerChannel<*>::onSendRegFunction as (Any, SelectInstance<*>, Any?) -> Unit
        return SendClause(this, registrationFunction, super.onSend().resultFunction)
    }

    private fun onSendRegFunction(select: SelectInstance<*>, element: Any?) {
        start()
        super.onSend().registrationFunction(this, select, element)
    }

    override fun registerClause() {
        continuation.startCoroutineCancellable(this)
    }

    override fun sendNow(element: E): Any {
        start()
        return super.sendNow(element)
    }

    @Suppress("DEPRECATION_ERROR")
    @Deprecated(
        level = DeprecationLevel.ERROR, message = "Deprecated in the favour of 'trySend' method",
        replaceWith = ReplaceWith("trySend(element).isSuccess")
    )
    override fun offer(element: E): Boolean {
        start()
        return super.offer(element)
    }
}
