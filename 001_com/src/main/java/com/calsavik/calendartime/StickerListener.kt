package com.calsavik.calendartime

import com.calsavik.calendartime.ui.mine.bean.ThemeList

/** A page of the skin/font/icon store told when the theme list has been loaded. */
interface StickerListener {
    fun onThemeListLoaded(themeList: ThemeList) {}
}
