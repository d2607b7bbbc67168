package com.calsavik.calendartime

import com.calsavik.calendartime.ui.mine.bean.TabSet

/** The bottom-tab editor: a shown tab was switched off, or an unused one switched on. */
interface TabSetActionListener {
    fun onTabDisabled(tab: TabSet)
    fun onTabEnabled(tab: TabSet)
}
