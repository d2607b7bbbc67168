/*
 * Supplies a fixed log message saying that the oaid could not be obtained.
 */
package com.calsavik.calendartime

object OaidFailureMessage : Function0<String> {
    override fun invoke(): String {
        return "结果：获取oaid失败"
    }
}
