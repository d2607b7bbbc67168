package com.calsavik.calendartime.data.syncbean

/** A VIP activity from the server: cn is its name (ActivityCN.../ActivityUS...), wl its banners. */
data class VipAction(var cn: String = "", var wl: List<Banner> = emptyList())
