package com.calsavik.calendartime.ui.mine.bean

import androidx.annotation.DrawableRes
import com.calsavik.calendartime.VipPopupSource

/** One VIP privilege of the VIP centre's grid: its name, icon and the paid feature it opens. */
data class VipContent(val content: String, @DrawableRes val img: Int, val permission: VipPopupSource)
