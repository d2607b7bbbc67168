package com.calsavik.calendartime

/**
 * One VIP privilege on the guide's membership step: the short [title] shown in the indicator row,
 * the privilege's title image ([iconRes]), a one-line [description], and what the banner page
 * plays: a Lottie [animationFile] from assets, or when that is empty a still [fallbackImageRes]
 * (0 = none).
 */
data class PrivilegeItem(
    val title: String,
    val iconRes: Int,
    val description: String,
    val fallbackImageRes: Int,
    val animationFile: String
)
