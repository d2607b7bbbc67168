package com.calsavik.calendartime

import android.os.Looper
import android.view.LayoutInflater
import com.calsavik.calendartime.app.ZjzyApplication

/** Inflates the home layout once when the main thread is idle, so its classes and resources are warm. */
object ViewPreloader {
    fun preload() {
        Looper.myQueue().addIdleHandler {
            try {
                LayoutInflater.from(ZjzyApplication.getContext()).inflate(R.layout.activity_main, null)
            } catch (e: Exception) {
            }
            false
        }
    }
}
