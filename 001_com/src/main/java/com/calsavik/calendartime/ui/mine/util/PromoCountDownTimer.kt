package com.calsavik.calendartime.ui.mine.util

import android.os.CountDownTimer
import android.widget.TextView
import com.calsavik.calendartime.NumberFormatter

class PromoCountDownTimer(
    millisInFuture: Long,
    private val dialog: NewUserActiveDialog,
    private val hourView: TextView,
    private val minuteView: TextView,
    private val secondView: TextView
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val hours = millisUntilFinished / 3600000 -
            millisUntilFinished / 86400000 * 24
        val minutes = millisUntilFinished / 60000 -
            millisUntilFinished / 86400000 * 24 * 60 -
            hours * 60
        val seconds = millisUntilFinished / 1000 -
            millisUntilFinished / 86400000 * 24 * 60 * 60 -
            hours * 60 * 60 -
            minutes * 60

        hourView.text = NumberFormatter.format(hours.toString())
        minuteView.text = NumberFormatter.format(minutes.toString())
        secondView.text = NumberFormatter.format(seconds.toString())
    }

    override fun onFinish() {
        dialog.countDownTimer?.cancel()
        dialog.countDownTimer = null
    }
}
