package com.calsavik.calendartime

/** One page of the guide/VIP banners: its title with an icon, and the image shown (resource id or URL). */
data class BannerItem(val title: String, val iconRes: Int, val imageUrl: Any?)
