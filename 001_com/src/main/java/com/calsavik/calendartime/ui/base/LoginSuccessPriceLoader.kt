/*
 * Delegates directly to ZUpdateSchedule.loadPriceList, adding no logic of its own.
 */
package com.calsavik.calendartime.ui.base

import com.calsavik.calendartime.data.ZUpdateSchedule

internal fun loadLoginSuccessPrice() {
    ZUpdateSchedule.loadPriceList()
}
