/*
 * Suspending helpers that wait on groups: Deferred collections or arrays are handed to
 * DeferredAwaiter as arrays, and CoroutineJobs are joined one by one in iteration order.
 */
package com.calsavik.calendartime

suspend fun <T> Collection<Deferred<T>>.awaitAll(): List<T> {
    if (isEmpty()) return emptyList()
    val tbs = this.toTypedArray()
    return DeferredAwaiter(tbs).await()
}

suspend fun <T> awaitArray(tbs: Array<Deferred<T>>): List<T> {
    if (tbs.isEmpty()) return emptyList()
    return DeferredAwaiter(tbs).await()
}

suspend fun Collection<CoroutineJob>.joinAll(){
    forEach {
        it.join()
    }
}

suspend fun joinArray(tbs: Array<CoroutineJob>){
    tbs.forEach {
        it.join()
    }
}
