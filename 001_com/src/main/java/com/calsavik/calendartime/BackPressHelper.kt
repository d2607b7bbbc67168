package com.calsavik.calendartime

/** When the user last pressed back on a guide page (the guide's retention dialogs count from it). */
object BackPressHelper {
    var lastBackTime = 0L

    fun onBack() {
        lastBackTime = System.currentTimeMillis()
    }
}
