/*
 * Supplies a fixed token-clearing log message, the same on every invoke.
 */
package com.calsavik.calendartime.ui.main

/**
 * 清除华为token已清除日志
 */
object LogHuaweiTokenCleared : () -> String {
    override fun invoke(): String {
        return "清除华为token：已经清除了 return"
    }
}
