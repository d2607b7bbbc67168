package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

object AddTypeExtras {
    /** Adds the add button's other types: 1 target when "calendar_display_punch" is on, then 2 birthday when the home schedule setting holds item 0. */
    @JvmStatic
    fun addFromSettings(items: MutableList<Int>) {
        if (SpManager.getCommonBoolTrue("calendar_display_punch")) items.add(1)
        if (SpManager.getHomeScheduleSetting().split(",").any { it.toIntOrNull() == 0 }) items.add(2)
    }
}
