package com.calsavik.calendartime.data.syncbean

/** A VIP activity from the ad list: its "|"-separated names (cn) and its banners (wl). */
data class VipAction(var cn: String = "", var wl: List<Banner> = emptyList())
