/*
 * Builds a deferred log message for an exception raised while reporting analytics.
 */
package com.calsavik.calendartime

class HonorReportErrorMessage(private val exception: Exception) : Function0<String> {
    override fun invoke(): String {
        return "华为分析上报  $exception"
    }
}
