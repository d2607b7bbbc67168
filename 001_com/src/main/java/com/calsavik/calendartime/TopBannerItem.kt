package com.calsavik.calendartime

/** One VIP privilege in the guide's top banner: title, title image, description, and either a Lottie animation or a fallback image. */
data class TopBannerItem(
    val title: String,
    val imageRes: Int,
    val description: String,
    val fallbackImageRes: Int,
    val animationFile: String
)
