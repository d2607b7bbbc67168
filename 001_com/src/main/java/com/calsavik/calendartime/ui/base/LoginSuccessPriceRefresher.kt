/*
 * Same single delegation to ZUpdateSchedule.loadPriceList, with no other logic.
 */
package com.calsavik.calendartime.ui.base

import com.calsavik.calendartime.data.ZUpdateSchedule

internal fun refreshLoginSuccessPrice() {
    ZUpdateSchedule.loadPriceList()
}
