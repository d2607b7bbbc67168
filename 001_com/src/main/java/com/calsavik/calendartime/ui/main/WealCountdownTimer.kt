/*
 * Shows the remaining time in three two-digit fields for hours, minutes and seconds, updates them
 * about once a second, and sets them all to zero when the timer finishes.
 */
package com.calsavik.calendartime.ui.main

import android.os.CountDownTimer
import com.calsavik.calendartime.databinding.DialogGuideStep4WealBinding

class WealCountdownTimer(
    private val binding: DialogGuideStep4WealBinding,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Example: 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, shown as 01 02 05. Hours
        // are not capped, so 100 hours shows as 100.
        val hours = millisUntilFinished / 3600000
        val minutes = (millisUntilFinished / 60000) % 60
        val seconds = (millisUntilFinished / 1000) % 60
        binding.tvTime1.text = String.format("%02d", hours)
        binding.tvTime2.text = String.format("%02d", minutes)
        binding.tvTime3.text = String.format("%02d", seconds)
    }

    override fun onFinish() {
        binding.tvTime1.text = "00"
        binding.tvTime2.text = "00"
        binding.tvTime3.text = "00"
    }
}
