package com.calsavik.calendartime

import androidx.annotation.DrawableRes

/** One VIP privilege of the guide's privilege grid: its icon and the paid feature it explains. */
data class VipPrivilege(@DrawableRes val iconRes: Int, val type: VipPopupSource)
