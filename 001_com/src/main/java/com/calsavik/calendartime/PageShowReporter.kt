package com.calsavik.calendartime

/** Reports that the "我的" tab was shown. */
class PageShowReporter {
    fun report() = Analytics.onEvent("MinePageShow")
}
