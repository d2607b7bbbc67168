package com.calsavik.calendartime

import com.calsavik.calendartime.ui.lastday.model.LastDayModel

/** One row of the countdown-day list: [viewType] picks the cell, [lastDayModel] the countdown shown. */
data class CellModel(val viewType: Int, val lastDayModel: LastDayModel? = null)
