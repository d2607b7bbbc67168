package com.calsavik.calendartime

import com.calsavik.calendartime.receiver.UpdateDataReceiver

/** The system 12/24-hour setting changed: pages and widgets redraw their times. */
object TimeFormatNotifier {
    fun notifyChanged() = UpdateDataReceiver.sendUpdateBroadcast()
}
