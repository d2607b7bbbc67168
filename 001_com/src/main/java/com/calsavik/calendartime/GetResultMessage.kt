/*
 * Builds a deferred log message carrying a fetched result string.
 */
package com.calsavik.calendartime

class GetResultMessage(private val result: String) : Function0<String> {
    override fun invoke(): String {
        return "获取结果：$result"
    }
}
