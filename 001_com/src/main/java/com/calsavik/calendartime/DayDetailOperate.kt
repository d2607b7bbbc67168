package com.calsavik.calendartime

import com.calsavik.calendartime.ui.progress.fragment.DayDetailFragment

/** The host of DayDetailFragment's day pages, told when a page's view goes away. */
interface DayDetailOperate {
    fun onFragmentDestroy(frg: DayDetailFragment)
}
