/*
 * Adapts the fragment's refreshData call to a no-argument function.
 */
package com.calsavik.calendartime.ui.progress.fragment

/**
 * 功能：以默认参数调用 setBottomExpandedDefault 的回调
 */
class RefreshCallback(
    private val fragment: ItemWeekFragment2
) : () -> Unit {
    override fun invoke() {
        fragment.refreshData()
    }
}
