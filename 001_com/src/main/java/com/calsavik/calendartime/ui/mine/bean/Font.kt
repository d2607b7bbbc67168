package com.calsavik.calendartime.ui.mine.bean

/** A downloadable font of the server's theme list: preview image per language, font file link, analytics text, VIP-only flag. */
data class Font(
    val fontNameZh: String = "",
    val fontNameEn: String = "",
    val fontNameJap: String = "",
    val fontLink: String = "",
    val umText: String = "",
    val vipStatus: Boolean = false,
    val sort: Int? = null
)
