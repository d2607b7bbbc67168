/*
 * Shows a five-minute countdown split across minute, second and centisecond text views, refreshing
 * about every 16 ms, and shows all zeros when it finishes.
 */
package com.calsavik.calendartime.activities.newCard

import android.os.CountDownTimer
import android.widget.TextView

private class CountdownTextTimer(
    private val minutesView: TextView,
    private val secondsView: TextView,
    private val centisecondsView: TextView
) : CountDownTimer(5 * 60 * 1000L, 16) {
    override fun onTick(millisUntilFinished: Long) {
        // Example: 83456 ms left gives 83 s, so minutes 1, seconds 23, and 456 ms / 10 gives
        // centiseconds 45.
        val totalSeconds = millisUntilFinished / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val centiseconds = (millisUntilFinished % 1000) / 10
        minutesView.text = String.format("%02d", minutes)
        secondsView.text = String.format("%02d", seconds)
        centisecondsView.text = String.format("%02d", centiseconds)
    }

    override fun onFinish() {
        minutesView.text = "00"
        secondsView.text = "00"
        centisecondsView.text = "00"
    }
}
