package com.calsavik.calendartime

import android.app.Activity
import android.graphics.Bitmap
import com.calsavik.calendartime.ui.class_schedule.model.TermTable

/** Class-schedule sharing outside mainland China: WeChat is not offered, so the timetable goes out as a link in text. */
class USService : Service2() {
    override fun showShareDialog(activity: Activity, bitmap: Bitmap, selectedTerm: TermTable?) {
        shareLinkAsText(activity, selectedTerm)
    }
}
