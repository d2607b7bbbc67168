package com.calsavik.calendartime

import android.content.Intent

/** Keeps the user's screen-capture grant (result code and data) for starting a MediaProjection later. */
object ScreenCaptureManager {
    var resultCode = 0
        private set
    var resultData: Intent? = null
        private set

    fun setResultData(resultCode: Int, data: Intent) {
        this.resultCode = resultCode
        resultData = data
    }
}
