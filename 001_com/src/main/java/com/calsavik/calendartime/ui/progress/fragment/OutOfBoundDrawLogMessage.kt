/*
 * Lazily builds a highlighted debug message for an out-of-bound drawAtLine, including the line and
 * the fragment's day-record count.
 */
package com.calsavik.calendartime.ui.progress.fragment

class OutOfBoundDrawLogMessage(private val line: Int, private val fragment: ItemDayFragment) : Function0<String> {
    override fun invoke(): String =
        "---------- " +
        "ItemWeekViewFragment2 drawAtLine outOutBound " +
        "----------" +
        "drawAtLine = $line  mItemWeekRecyAdapter.data.size = ${fragment.getDayRecords().size}"
}
