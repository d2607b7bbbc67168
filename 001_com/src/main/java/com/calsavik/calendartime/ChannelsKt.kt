/*
 * Extension functions put an element into a SendChannel. Each first tries a non-blocking trySend,
 * and only if that fails does it block the calling thread inside runBlocking until send completes.
 */
package com.calsavik.calendartime

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Deprecated in the favour of 'trySendBlocking'. " +
            "Consider handling the result of 'trySendBlocking' explicitly and rethrow exception if necessary",
    replaceWith = ReplaceWith("trySendBlocking(element)")
)
public fun <E> SendChannel<E>.sendBlocking(element: E) {
    if (trySend(element).isSuccess) return
    runBlocking { send(element) }
}

@OptIn(InternalCoroutinesApi::class)
public fun <E> SendChannel<E>.trySendBlocking(element: E): ChannelResult<Unit> {
    val result = trySend(element)
    if (result.isSuccess) return result
    return runBlocking {
        try {
            ChannelResult.success(send(element))
        } catch (e: Throwable) {
            // Any exception from send, including a closed channel, becomes a closed result instead
            // of being thrown to the caller.
            ChannelResult.closed<Unit>(e)
        }
    }
}
