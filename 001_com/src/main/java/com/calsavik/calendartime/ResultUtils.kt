package com.calsavik.calendartime

/** Java's access to a [Result] handed to a Kotlin callback. */
object ResultUtils {
    /** The value of [result] (a boxed [Result]), or null when it failed. */
    @JvmStatic
    fun getOrNull(result: Any?): Any? = (result as? Result<*>)?.getOrNull()
}
