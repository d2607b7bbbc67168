/*
 * Bridges a select builder to a suspended caller. If the cancellable continuation is already
 * complete, result returns its value at once. Otherwise it runs awaitSelect in a coroutine on the
 * builder's context, resumes cont with the value or the failure, and then returns cont.getResult.
 */
package com.calsavik.calendartime

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SelectResultBuilder<R>(continuation: Continuation<in R>) :
    BaseSelectBuilder<R>(continuation.context) {
    val cont = CancellableCont<R>(continuation.intercepted(), 1)

    val result: Any?
        get() {
            if (cont.isCompleted()) {
                return cont.getResult()
            }
            CoroutineScope(context)
                .launch(start = CoroutineStart.UNDISPATCHED) {
                    val value: Any?
                    try {
                        value = awaitSelect()
                    } catch (th: Throwable) {
                        cont.resumeSelectFailure(th)
                        return@launch
                    }

                    cont.resumeSelectResult(value)

                }
            return cont.getResult()
        }

    fun resumeWithException(e: Throwable) {
        cont.resumeWith(Result.failure(e))
    }
}
