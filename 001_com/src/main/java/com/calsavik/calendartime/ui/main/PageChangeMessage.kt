package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.Function0
import com.calsavik.calendartime.Lambda

class PageChangeMessage(private val position:Int): Lambda<String>(0), Function0<String> {
    /**
     * The position is formatted into the message only when invoked.
     */
    override fun invoke()= "tabChange:切换 $position"
}
