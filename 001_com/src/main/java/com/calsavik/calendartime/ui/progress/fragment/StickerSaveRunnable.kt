/*
 * Background step that passes the fragment's sticker names to the sticker DAO to mark them
 * deleted; the load runnable starts it after the last week row.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ui.schedule.dao.StickerDao
import com.calsavik.calendartime.ui.schedule.model.StickerModel

class StickerSaveRunnable(
    private val fragment: ItemMonthViewFragment
) : Runnable {

    override fun run() {
        DatabaseManager.getInstance().getDao(StickerDao::class.java, StickerModel::class.java)
            .markStickersDeleted(ItemMonthViewFragment.getStickerNames(fragment))
    }
}
