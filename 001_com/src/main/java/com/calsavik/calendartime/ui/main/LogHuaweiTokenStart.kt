/*
 * Supplies a fixed log message for the start of token clearing.
 */
package com.calsavik.calendartime.ui.main

/**
 * 清除华为token日志
 */
object LogHuaweiTokenStart : () -> String {
    override fun invoke(): String {
        return "清除华为token：start"
    }
}
