/*
 * Formats the stored uploadVersionInfo flag into a log line, read again on each invoke.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.manager.SpManager

/**
 * 日志上报结果
 */
object LogUploadResult : () -> String {
    override fun invoke(): String {
        return "上报result:${SpManager.getCommonBool("uploadVersionInfo")}"
    }
}
