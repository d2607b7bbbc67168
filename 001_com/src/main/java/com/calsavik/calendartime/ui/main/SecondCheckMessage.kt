package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.Function0
import com.calsavik.calendartime.Lambda

object SecondCheckMessage:Lambda<String>(0),Function0<String> {
    /**
     * Fixed message text with no state, so a single shared object.
     */
    override fun invoke()="二次检测"
}
