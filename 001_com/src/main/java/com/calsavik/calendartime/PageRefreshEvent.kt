package com.calsavik.calendartime

/** Asks the home tabs to reload; [isPullRefresh] when the user pulled to refresh (the user info is fetched again first). */
class PageRefreshEvent(private val pullRefresh: Boolean = false) {
    fun isPullRefresh() = pullRefresh
}
