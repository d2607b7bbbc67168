/*
 * Lazily builds a debug message with the drawn line and the fragment's day-record count.
 */
package com.calsavik.calendartime.ui.progress.fragment

class DrawAtLineLogMessage(private val line: Int, private val fragment: ItemDayFragment) : Function0<String> {
    override fun invoke(): String = "drawAtLine = $line  mItemWeekRecyAdapter.data.size = ${fragment.getDayRecords().size}"
}
