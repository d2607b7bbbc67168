/*
 * Counts down to the promotion end, ticking every 1000 ms and writing zero-padded hours, minutes
 * and seconds into the dialog's three views.
 */
package com.calsavik.calendartime.ui.mine.util

import com.calsavik.calendartime.WidgetDataManager
import android.os.CountDownTimer
import android.widget.TextView

class PromoCountDownTimer(
    millisInFuture: Long,
    private val dialog: NewUserActiveDialog,
    private val hourView: TextView,
    private val minuteView: TextView,
    private val secondView: TextView
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Whole days are subtracted out, so hours stay below 24; e.g. 90 061 000 ms gives hours =
        // 25 − 24 = 1, minutes = 1501 − 1440 − 60 = 1, seconds = 90061 − 86400 − 3600 − 60 = 1.
        val hours = millisUntilFinished / 3600000 -
            millisUntilFinished / 86400000 * 24
        val minutes = millisUntilFinished / 60000 -
            millisUntilFinished / 86400000 * 24 * 60 -
            hours * 60
        val seconds = millisUntilFinished / 1000 -
            millisUntilFinished / 86400000 * 24 * 60 * 60 -
            hours * 60 * 60 -
            minutes * 60

        hourView.text = WidgetDataManager.padZero(hours.toString())
        minuteView.text = WidgetDataManager.padZero(minutes.toString())
        secondView.text = WidgetDataManager.padZero(seconds.toString())
    }

    override fun onFinish() {
        // Clears the dialog's timer reference so a later startCountdown can create a new timer.
        dialog.countDownTimer?.cancel()
        dialog.countDownTimer = null
    }
}
