package com.calsavik.calendartime

/** Boxed kotlin.Result values for Java callers of Flutter callbacks (Java cannot build a Result). */
object ResultBoxes {
    @JvmStatic
    fun resultOf(value: Any?): Any = Result.success(value)

    @JvmStatic
    fun resultFailure(error: Throwable): Any = Result.failure<Any?>(error)
}
