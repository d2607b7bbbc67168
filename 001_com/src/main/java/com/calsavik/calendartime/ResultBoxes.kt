@file:JvmName("ResultBoxes")

package com.calsavik.calendartime

/* kotlin.Result boxes for Java callers, which cannot reach Result's mangled members (box-impl, constructor-impl). */
fun resultOf(value: Any?): Any = Result.success(value)
fun resultFailure(error: Throwable): Any = Result.failure<Any?>(error)
