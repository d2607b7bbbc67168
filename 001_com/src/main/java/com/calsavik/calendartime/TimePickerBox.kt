/*
 * Opens the system time dialog preset to the given millis, or to now when they are null. It
 * returns the picked hour and minute on that same date.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.app.TimePickerDialog
import com.calsavik.calendartime.app.ZjzyApplication
import java.util.Calendar

/** A titled hour/minute picker; hands back the picked time of day (today's date) in millis. */
class TimePickerBox(private val title: String, private val activity: Activity) {
    fun show(timeMillis: Long?, onPicked: (Long) -> Unit) {
        val calendar = Calendar.getInstance().apply { if (timeMillis != null) this.timeInMillis = timeMillis }
        TimePickerDialog(activity, { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            // Seconds and millis are cleared so the result is an exact minute: 09:30:45.123 picked
            // as 10:15 becomes 10:15:00.000.
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            onPicked(calendar.timeInMillis)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), !ZjzyApplication.isHour12).apply { setTitle(title) }.show()
    }
}
