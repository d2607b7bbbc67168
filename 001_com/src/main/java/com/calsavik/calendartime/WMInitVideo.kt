package com.calsavik.calendartime

import android.content.Context

/** State of the reward-video ad: whether one is playing; ads are not served here, so destroy only clears it. */
object WMInitVideo {
    private var video = false

    fun isVideo(): Boolean = video

    fun setVideo(video: Boolean) {
        this.video = video
    }

    fun onDestroy(context: Context) {
        video = false
    }
}
