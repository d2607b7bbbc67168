package com.calsavik.calendartime

import android.content.res.Configuration

/** Screen transitions: whether opening/closing animations run, and the orientation the home screen last reported. */
class ActivityTransition {
    var orientation = Configuration.ORIENTATION_PORTRAIT
        private set

    fun onOrientation(orientation: Int) {
        this.orientation = orientation
    }

    companion object {
        @JvmStatic
        val instance = ActivityTransition()
        private var transitionEnabled = true

        @JvmStatic
        fun isTransitionEnabled() = transitionEnabled

        @JvmStatic
        fun setTransitionEnabled(enabled: Boolean) {
            transitionEnabled = enabled
        }
    }
}
