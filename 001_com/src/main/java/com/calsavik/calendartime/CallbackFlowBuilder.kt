/*
 * Runs a producer block against a channel scope and, once the block has returned, throws an
 * IllegalStateException if the block left the scope open.
 */
package com.calsavik.calendartime

internal class CallbackFlowBuilder<T>(
    private val collectBlock: suspend ChannelProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyContext,
    capacity: Int = -2,
    onBufferOverflow: OverflowStrategy = OverflowStrategy.SUSPEND,
) : BlockChannelFlow<T>(collectBlock, context, capacity, onBufferOverflow) {

    /**
     * The superclass runs the block to completion first, so the check sees the scope exactly as
     * the block left it.
     */
    override suspend fun collectTo(scope: ChannelProducerScope<T>) {
        super.collectTo(scope)
        // the block has to close the scope itself before it returns
        check(scope.isClosed()) {
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details."
        }

    }

    /**
     * Returns a new builder with the same block and the given settings, so the copy keeps the
     * closed-scope check.
     */
    override fun i(context: CoroutineContext, capacity: Int, onBufferOverflow: OverflowStrategy): BufferedFlowBase<T> =
        CallbackFlowBuilder(collectBlock, context, capacity, onBufferOverflow)
}
