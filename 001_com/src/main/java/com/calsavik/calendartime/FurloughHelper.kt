package com.calsavik.calendartime

/** Holiday (rest/work day) info exists only for the mainland China calendar; elsewhere it is closed. */
object FurloughHelper {
    fun isClosed(): Boolean = Internationalization.getRegion() != Region.CN
}
