/*
 * Builds a deferred log message stating whether activation needs a request.
 */
package com.calsavik.calendartime

class ActivationLogMessage(private val needRequest: Boolean) : Function0<String> {
    override fun invoke(): String {
        return "激活 $needRequest"
    }
}
