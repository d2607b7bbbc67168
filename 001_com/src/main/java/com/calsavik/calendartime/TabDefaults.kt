package com.calsavik.calendartime

import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.mine.bean.TabSet

object TabDefaults {
    /** Every tab the home can show, in the home's order. */
    val defaultTabs: List<TabSet>
        get() = MainActivity.getBottomTabs().mapIndexed { i, key -> TabSet(key, MainActivity.tabTitle(key), 1, false, i) }
}
