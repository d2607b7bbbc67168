/*
 * Splits each tick's remaining time into hours, minutes, seconds and hundredths, writing two-digit
 * text to the given views only while the dialog shows.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Dialog
import android.widget.TextView
import com.calsavik.calendartime.CountdownListener

internal class CountdownTickListener(
    private val dialog: Dialog,
    private val tvhd: TextView?,
    private val tvmd: TextView?,
    private val tvsd: TextView?,
    private val tvmsd: TextView?
) : CountdownListener {
    override fun onTick(millisUntilFinished: Long) {
        if (dialog.isShowing) {
            // Example: 3,725,678 ms gives 3725 s, 62 min, so 1 h, 2 min, 5 s and 67 hundredths.
            val totalSeconds = millisUntilFinished / 1000L
            val totalMinutes = totalSeconds / 60L
            val hours = totalMinutes / 60L
            val minutes = totalMinutes % 60L
            val remainingSeconds = totalSeconds % 60L
            // hundredths of a second
            val milliseconds = millisUntilFinished % 1000L / 10L

            // Hours are not wrapped, so 100 or more hours print with three digits.
            tvhd?.text = String.format("%02d", hours)
            tvmd?.text = String.format("%02d", minutes)
            tvsd?.text = String.format("%02d", remainingSeconds)
            tvmsd?.text = String.format("%02d", milliseconds)
        }
    }
}
