package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/** Counts the logins made on this device from guest (tourist) use, kept in SpManager. */
object TouristCounter {
    private const val KEY = "key_tourist_number"

    fun recordTouristNumber() {
        SpManager.setCommonInt(KEY, SpManager.getCommonInt(KEY) + 1)
    }
}
