/*
 * Supplies a fixed token-clearing log message, the same on every invoke.
 */
package com.calsavik.calendartime.ui.main

object LogHuaweiTokenNoHwcore : () -> String {
    override fun invoke(): String {
        return "清除华为token：没有hwcore"
    }

}
