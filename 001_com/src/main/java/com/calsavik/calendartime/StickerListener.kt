package com.calsavik.calendartime

import com.calsavik.calendartime.ui.mine.bean.ThemeList

/** Pages that show the server theme list (themes, fonts, icons, stickers) are told when it is loaded. */
interface StickerListener {
    fun onThemeListLoaded(themeList: ThemeList) {}
    fun onThemeList(themeList: ThemeList) {}
}
