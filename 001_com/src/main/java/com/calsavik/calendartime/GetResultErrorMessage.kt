/*
 * Builds a deferred log message that includes the exception's string form.
 */
package com.calsavik.calendartime

class GetResultErrorMessage(private val exception: Exception) : Function0<String> {
    override fun invoke(): String {
        return "获取结果异常：$exception"
    }
}
