/*
 * Span for the parsed time text in the schedule title: tapping it re-runs the time-text handler
 * and turns the dialog's all-day mode on.
 */
package com.calsavik.calendartime.ui.target.widget

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.calsavik.calendartime.ScheduleTextParser

/**
 * 解析正文特殊字符的 ClickableSpan
 */
class ClickableLinkSpan(private val linkText: String, private val dialog: BottomScheduleCreateDialog) :
    ClickableSpan() {
    /**
     * Passes the raw parsed input, then forces all-day on.
     */
    override fun onClick(widget: View) {
        ScheduleTextParser.onTimeTextClick(linkText)
        BottomScheduleCreateDialog.applyAllDay(dialog, true)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        //无下划线，底色透明
        ds.isUnderlineText = false
        ds.bgColor = Color.TRANSPARENT
    }
}
