/*
 * Counts down on the back dialog with a 10 ms tick, writes three two-digit fields, and sets all
 * three to "00" at finish.
 */
package com.calsavik.calendartime.ui.main

import android.os.CountDownTimer
import com.calsavik.calendartime.databinding.GuideBackDialogBinding

internal class GuideCountdownTimer(
    private val binding: GuideBackDialogBinding,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 10L) {

    override fun onTick(millisUntilFinished: Long) {
        // The fields hold whole minutes, seconds within the minute, and hundredths of a second.
        // For example, 125430 ms gives "02", "05" and "43".
        val hours = millisUntilFinished / 1000 / 60
        val minute = millisUntilFinished / 1000 % 60
        val second = millisUntilFinished % 1000 / 10
        binding.time1Text.text = String.format("%02d", hours)
        binding.time2Text.text = String.format("%02d", minute)
        binding.time3Text.text = String.format("%02d", second)
    }

    override fun onFinish() {
        binding.time1Text.text = "00"
        binding.time2Text.text = "00"
        binding.time3Text.text = "00"
    }
}
