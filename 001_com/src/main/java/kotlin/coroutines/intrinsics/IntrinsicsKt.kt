/*
 * Declares top-level coroutine intrinsics in kotlin.coroutines.intrinsics and gives them a JVM
 * class named IntrinsicsKt. Each function passes its receiver and arguments to
 * JvmCoroutineIntrinsics, or to CoroutineIntrinsics for the marker value, and returns that result
 * unchanged.
 */
@file:JvmName("IntrinsicsKt")

package kotlin.coroutines.intrinsics

import com.calsavik.calendartime.CoroutineIntrinsics
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import com.calsavik.calendartime.JvmCoroutineIntrinsics
import com.calsavik.calendartime.PublishedApi
import com.calsavik.calendartime.SinceKotlin
import kotlin.coroutines.Continuation

// Static entry points that forward to the shared coroutine intrinsics implementations.

@SinceKotlin("1.3")
public fun <T> Function1<Continuation<T>, Any?>.createCoroutineUnintercepted(
    completion: Continuation<T>
): Continuation<Unit> = JvmCoroutineIntrinsics.createCoroutineUnintercepted(
    this, completion
)

/**
 * Passes receiver, param and completion in that order, and returns whatever the delegate produces.
 */
@PublishedApi
public fun <R, P, T> Function3<R, P, Continuation<T>, Any?>.wrapWithContinuationImpl(
    receiver: R,
    param: P,
    completion: Continuation<T>
): Any? {
    return JvmCoroutineIntrinsics.wrapWithContinuationImpl(this, receiver, param, completion)
}

/**
 * The getter runs on every access, so the value is re-read from CoroutineIntrinsics each time
 * rather than cached.
 */
public val COROUTINE_SUSPENDED: Any get() = CoroutineIntrinsics.getCOROUTINE_SUSPENDED()

@SinceKotlin("1.3")
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    JvmCoroutineIntrinsics.intercepted(this)

/**
 * The receiver variant passes the receiver ahead of completion.
 */
@SinceKotlin("1.3")
public fun <R, T> Function2<R, Continuation<T>, Any?>.createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> = JvmCoroutineIntrinsics.createCoroutineUnintercepted(
    this, receiver, completion
)
