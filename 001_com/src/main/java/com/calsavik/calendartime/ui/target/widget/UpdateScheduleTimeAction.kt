/*
 * Turns text typed in the schedule title into a time range for the create-schedule dialog. It
 * parses the input against the dialog's open time and writes a cleaned copy as the subtitle. It
 * then clears old colour and click spans from the title and highlights the matched text as a
 * clickable span. Finally it sets the all-day flag and the start and end times, then calls
 * performReset.
 */
package com.calsavik.calendartime.ui.target.widget

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DayBoundaryUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleTextParser
import java.util.Date

class UpdateScheduleTimeAction(
    private val input: String,
    private val dialog: BottomScheduleCreateDialog,
    private val editable: Editable
) : () -> Unit {
    override fun invoke() {
        // Holds a start and an optional end, each a Date with an Int flag; a flag of 1 is treated
        // below as whole-day.
        var array: Pair<Pair<Date?, Int>?, Pair<Date?, Int>?>? = null
        // A parse failure leaves array null, which skips highlighting and time setting but still
        // updates the subtitle.
        try {
            array = ScheduleTextParser.parse(
                input, BottomScheduleCreateDialog.getOpenTime(dialog)
            )
        } catch (e: Exception) {

        }
        var title = input.replace(",", "")
        // For a range like "a-b", the dash is replaced with whatever character precedes the second
        // half in the title, so the subtitle matches the typed text; if that half isn't found, or
        // sits at index 0, the dash is kept.
        if (input.contains("-")) {
            val text = title.split("-")
            val text_title = BottomScheduleCreateDialog.getTitleEdit(dialog)!!.text.toString()
            val index = text_title.indexOf(text[1])
            // Example: input "3-5号" with title "3到5号" gives text[1] "5号" at index 2, so the dash
            // becomes "到" and title reads "3到5号".
            if (index > 0) title = title.replace("-", text_title[index - 1].toString())
        }
        if (title != BottomScheduleCreateDialog.getSubtitle(dialog)) {
            BottomScheduleCreateDialog.setSubtitle(dialog, title)
        }
        // Reminder display is off during the update and turned back on at the end.
        BottomScheduleCreateDialog.setShowReminder(dialog,false)
        if (editable is SpannableStringBuilder) {
            val clearStyle =
                editable
            val startIndex = 0
            // Old colour and click spans are removed from 0 to mTitleStr's length so earlier
            // highlights do not pile up; spans past that length stay.
            val endIndex =  BottomScheduleCreateDialog.mTitleStr.length
            val foregroundSpans =
                clearStyle.getSpans(startIndex, endIndex, ForegroundColorSpan::class.java)
            for (span in foregroundSpans) {
                clearStyle.removeSpan(span)
            }
            val backgroundSpans =
                clearStyle.getSpans(startIndex, endIndex, BackgroundColorSpan::class.java)
            for (span in backgroundSpans) {
                clearStyle.removeSpan(span)
            }
            val clickableSpans =
                clearStyle.getSpans(startIndex, endIndex, ClickableSpan::class.java)
            for (span in clickableSpans) {
                clearStyle.removeSpan(span)
            }
        }
        //正文解析特殊符号
        if (title.isNotEmpty() && array != null) {
            //正文解析特殊符号
            if (editable is SpannableStringBuilder) {
                if (title.isNotEmpty()) {
                    // All-day is set only when the start flag is 1 and the end flag is 1 or there
                    // is no end; a start of 1 with an end of 0 gives false.
                    BottomScheduleCreateDialog.setAllDay(
                        dialog,
                        array.first?.second == 1 && (array.second?.second ?: 1) == 1
                    )
                    // Only the first occurrence is highlighted; if the text is not found, no span
                    // is added but the times are still set.
                    val startIndex = editable.indexOf(title)
                    if (startIndex != -1) {
                        val span = ClickableLinkSpan(input, dialog)
                        // LinkMovementMethod lets the ClickableSpan receive taps; the transparent
                        // highlight colour hides the tap highlight.
                        BottomScheduleCreateDialog.getTitleEdit(dialog)!!.setMovementMethod(
                            LinkMovementMethod.getInstance()
                        )
                        BottomScheduleCreateDialog.getTitleEdit(
                            dialog
                        )!!.highlightColor = (Color.TRANSPARENT)
                        // INCLUSIVE_EXCLUSIVE makes text typed at the span start join the span,
                        // but not text typed at its end.
                        editable.setSpan(
                            span,
                            startIndex, startIndex + title.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        editable.setSpan(
                            BackgroundColorSpan(ColorUtils.getColor(dialog.context, R.color.a1_theme_main_α10)),
                            startIndex, startIndex + title.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        editable.setSpan(
                            ForegroundColorSpan(ColorUtils.getColor(dialog.context, R.color.a1_theme_main)),
                            startIndex, startIndex + title.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            if (array.second == null) {
                // Uses the all-day flag set above; if editable is not a SpannableStringBuilder,
                // the dialog's earlier value applies.
                if (BottomScheduleCreateDialog.isAllDay(dialog)) {
                    BottomScheduleCreateDialog.setStartTime(
                        dialog,
                        DayBoundaryUtils.getStartOfDay(array.first!!.first!!.time)
                    )
                    BottomScheduleCreateDialog.setEndTime(
                        dialog,
                        DayBoundaryUtils.getEndOfDay(array.first!!.first!!.time)
                    )
                } else {
                    BottomScheduleCreateDialog.setStartTime(dialog, array.first!!.first!!.time)
                    // With no end and not all-day, the result is a 30-minute slot: 30*60*1000 =
                    // 1,800,000 ms, so 10:00 becomes 10:00–10:30.
                    BottomScheduleCreateDialog.setEndTime(dialog, array.first!!.first!!.time + 30 * 60 * 1000)
                }
            } else {
                // With an end, each bound whose flag is 1 snaps to the start or end of its day;
                // the others keep the exact parsed time.
                BottomScheduleCreateDialog.setStartTime(
                    dialog,
                    if (1 == array.first!!.second) DayBoundaryUtils.getStartOfDay(array.first!!.first!!.time) else array.first!!.first!!.time
                )
                BottomScheduleCreateDialog.setEndTime(
                    dialog,
                    if (1 == array.second!!.second) DayBoundaryUtils.getEndOfDay(
                        array.second!!.first!!.time
                    ) else array.second!!.first!!.time
                )
            }
            // performReset runs only after the new times are in place.
            BottomScheduleCreateDialog.performReset(dialog)
        }
        BottomScheduleCreateDialog.setShowReminder(dialog,true)
    }
}
