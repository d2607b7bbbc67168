/*
 * Counts down to a deadline, writing the remaining time into two views every second. When it ends,
 * it cancels and clears the fragment's timer reference.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.WidgetDataManager
import android.os.CountDownTimer
import android.widget.TextView

import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

class VipCountDownTimer(
    millisInFuture: Long,
    private val fragment: StartVipFragment,
    private val firstView: TextView,
    private val secondView: TextView,
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Splits the remaining milliseconds into units. For example, 90061000 ms gives 1 day, 1
        // hour, 1 minute and 1 second. Hours, minutes and seconds pass through padZero, and
        // text_count_down_day wraps them only when at least one day remains.
        val days = millisUntilFinished / 86400000
        val hours = millisUntilFinished / 3600000 - days * 24
        val minutes = millisUntilFinished / 60000 - days * 24 * 60 - hours * 60
        val seconds = millisUntilFinished / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60
        var string = "${WidgetDataManager.padZero(hours.toString())}:${WidgetDataManager.padZero(minutes.toString())}:${WidgetDataManager.padZero(seconds.toString())}"
        if (days >= 1) string =
            ZjzyApplication.instance.getString(R.string.text_count_down_day, days.toString(), string)
        val destTxt = ZjzyApplication.instance
            .getString(R.string.text_destance_endtime1, string)
        firstView.text = destTxt
        secondView.text = destTxt
    }

    override fun onFinish() {
        // Nulling the field lets the fragment see that no timer is running.
        fragment.countDownTimer?.cancel()
        fragment.countDownTimer = null
    }
}
