package com.calsavik.calendartime.ui.mine.bean

/** One row of the 2023 wish list dialog: its title and whether it is ticked. */
data class WishData(var title: String, var checked: Boolean)
