package com.calsavik.calendartime

/** A home tab page: told when its tab is shown or hidden, and when a child tab is picked. */
interface PageLifecycle {
    fun onPageVisible()
    fun onPageHide()
    fun isPageResumed(): Boolean
    fun onChildTabSelected(childTabIndex: Int)
    fun dismissLoading()
}
