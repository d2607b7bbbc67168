/*
 * Builds a deferred log message for a failed result; a null message prints as "null".
 */
package com.calsavik.calendartime

class HonorFailureMessage(private val errorMessage: String?) : Function0<String> {
    override fun invoke(): String {
        return "结果失败：$errorMessage"
    }
}
