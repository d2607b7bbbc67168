/*
 * Builds a deferred log message holding a raw reply that gave no usable wrapper.
 */
package com.calsavik.calendartime

class UpdateHonorNullResultMessage(private val result: String) : Function0<String> {
    override fun invoke(): String {
        return "获取结果异常：$result"
    }
}
