/*
 * Appends the given value to a fixed token-clearing log prefix on invoke.
 */
package com.calsavik.calendartime.ui.main

/**
 * 清除华为token详情日志
 */
class LogHuaweiTokenValue(private val value: String) : () -> String {
    override fun invoke(): String {
        return "清除华为token：$value"
    }
}
