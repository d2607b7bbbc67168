/*
 * Builds a deferred log message for a successful result; a null message prints as "null".
 */
package com.calsavik.calendartime

class HonorSuccessMessage(private val successMessage: String?) : Function0<String> {
    override fun invoke(): String {
        return "结果：$successMessage"
    }
}
