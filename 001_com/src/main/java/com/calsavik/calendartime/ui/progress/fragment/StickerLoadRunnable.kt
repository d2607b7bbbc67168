/*
 * Places the stored stickers for one week row of the month view. For each of the seven days from
 * monday, it picks the stickers whose date string matches, hands them to the fragment's list, and
 * adds a view for each sticker at its location. After the last week row, a background task marks
 * stickers deleted by name.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.model.StickerModel
import java.util.Date

class StickerLoadRunnable(
    private val list: List<StickerModel>,
    private val monday: Long,
    private val fragment: ItemMonthViewFragment,
    private val index: Int
) : Runnable {

    override fun run() {
        // An empty list skips placing, but the last row still reaches the save step below.
        if (list.isNotEmpty()) {
            // Covers the seven days of the week counted from monday.
            for (day in 0 until 7) {
                val startOfDay = ScheduleRepeatUtil.getStartOfDay(DateUtils.addDays(Date(monday), day).time)
                // This format must match how stickerDate is stored, or no sticker will match the
                // day.
                val dateStr = TimeUtils.formatTime(startOfDay, "yyyyMMdd")
                val dayList = list.filter {
                    it.stickerDate == dateStr
                }.sortedWith(StickerUpdateTimeComparator2())
                if (dayList.isNotEmpty()) {
                    ItemMonthViewFragment.appendStickers(fragment, dayList.toList())
                }
                dayList.sortedWith(StickerUpdateTimeSortComparator()).forEach { sticker ->
                    val location = sticker.stickerLocation ?: return@forEach
                    val stickerName = sticker.stickerName ?: return@forEach
                    // Stickers with no location or name were skipped above; the location string
                    // must parse as an Int, or toInt throws.
                    ItemMonthViewFragment.addStickerView(fragment, startOfDay, location.toInt(), stickerName, true)
                }
            }
        }
        // Save once the last week row has been filled
        if (index == ItemMonthViewFragment.getWeekLayouts(fragment).size - 1) {
            // Only the runnable whose index equals the last week-row position starts the save.
            ThreadUtils.runInBackground(StickerSaveRunnable(fragment))
        }
    }
}
