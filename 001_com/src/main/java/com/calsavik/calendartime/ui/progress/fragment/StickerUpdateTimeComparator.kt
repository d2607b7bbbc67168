/*
 * Orders stickers by updateTime ascending; compareValues places a null updateTime before any
 * non-null one.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.StickerModel

class StickerUpdateTimeComparator : Comparator<StickerModel> {

    override fun compare(left: StickerModel, right: StickerModel): Int {
        val a = left.updateTime
        val b = right.updateTime
        return compareValues(a, b)
    }
}
