/*
 * Turns a picker result into "HH:mm" text, or an empty string for a clear; for example, (9, 5,
 * false) gives "09:05". It passes the text to the slot's callback first, then updates the row's
 * text.
 */
package com.calsavik.calendartime.ui.mine

import android.widget.TextView

class TimeSelectCallback(
    val callBack: Function1<String, Unit>,
    val rightTxt: TextView,
    val fragment: DayPushFragment
) : (Int, Int, Boolean) -> Unit {
    override fun invoke(hour: Int, minute: Int, isClear: Boolean) {
        val time = if (isClear) {
            ""
        } else {
            String.format("%02d:%02d", hour, minute)
        }
        callBack.invoke(time)
        rightTxt.text = fragment.formatRemind(time)
    }
}
