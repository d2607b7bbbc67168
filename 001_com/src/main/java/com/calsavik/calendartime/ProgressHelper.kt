package com.calsavik.calendartime

/** How many picked pictures are ready for upload in the current batch. */
object ProgressHelper {
    @JvmStatic
    var progress = 0
        private set

    @JvmStatic
    fun setProgress(count: Int) {
        progress = count
    }
}
