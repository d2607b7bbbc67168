package com.calsavik.calendartime.ui.mine.bean

/** The built-in font: saved font file name ("" = system font), analytics value and preview mipmap name prefix. */
enum class FontType(val fileName: String, val umValue: String, val picResStr: String) {
    DEF("", "默认", "font_def")
}
