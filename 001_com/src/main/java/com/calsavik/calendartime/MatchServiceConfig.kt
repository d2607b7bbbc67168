package com.calsavik.calendartime

/**
 * The local page service that serves the time recognition page (`http://localhost:<port>/titleReco`) to
 * MatchTimeRecognizer's hidden WebView. It counts as enabled once the service has told its port.
 */
object MatchServiceConfig {
    @JvmStatic
    var port: Int = 0

    @JvmStatic
    fun isEnabled(): Boolean = port > 0
}
