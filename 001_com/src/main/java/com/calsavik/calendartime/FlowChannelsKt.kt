package com.calsavik.calendartime

/**
 * Emits all elements of [channel] into this collector and cancels the channel afterwards.
 */
public suspend fun <T> ue3<T>.emitAll(channel: at6<T>) {
    // The channel is cancelled after emission ends, whether it ends normally or with an error.
    emitAllImpl(channel, consume = true)
}

private suspend fun <T> ue3<T>.emitAllImpl(channel: at6<T>, consume: Boolean) {
    ye3.o0(this)
    var cause: Throwable? = null
    try {
        val iterator = channel.iterator()
        // Elements are emitted one at a time until the iterator reports no more.
        while (iterator.b()) emit(iterator.next())
    } catch(e: Throwable) {
        // The failure is kept so that finally cancels the channel with it. It is still rethrown to
        // the collector.
        cause = e
        throw e
    } finally {
        // when consuming, the channel is cancelled with the failure cause (or null on success)
        if (consume) x81.b(channel, cause)
    }
}

@Deprecated(
    level = DeprecationLevel.ERROR,
    message = "'BroadcastChannel' is obsolete and all corresponding operators " +
        "are deprecated in the favour of StateFlow and SharedFlow"
)
public fun <T> v60<T>.asFlow(): te3<T> = object : te3<T> {
    override suspend fun collect(collector: ue3<T>) {
        ye3.m0(collector, this@asFlow.h())
    }
}

/**
 * Flow over the given channel that does not cancel the channel when collection ends.
 */
public fun <T> at6<T>.receiveAsFlow(): te3<T> = f81(this, false)

/**
 * Flow over the given channel that cancels the channel when collection ends.
 */
public fun <T> at6<T>.consumeAsFlow(): te3<T> = f81(this, true)

/**
 * Starts collecting this flow in [scope] and returns a channel with its elements.
 */
public fun <T> te3<T>.produceIn(scope: qp1): at6<T> {
    return j81.b(this).n(scope)
}
