package com.calsavik.calendartime.ui.mine.bean

import com.google.gson.annotations.JsonAdapter

/** A skin of the server's theme list (built by ThemeDeserializer): names per language, cover, links to the skin files, VIP-only flag. */
@JsonAdapter(ThemeDeserializer::class)
data class Theme(
    val buttonBg: String,
    val sort: Int,
    val imgListEn: List<String>,
    val themeNameEn: String,
    val iosJsonLink: String,
    val androidXmlLink: String,
    val buttonBorder: String,
    val coverUrl: String,
    val androidZipLink: String,
    val themeName: String,
    val fontName: String,
    val themeNameJap: String,
    val androidLink: String,
    val imgListJap: List<String>,
    val iosLink: String,
    val vipStatus: Boolean,
    val imgList: List<String>
)
