package com.calsavik.calendartime.ui.mine.bean

import com.google.gson.Gson

/** The server's theme list ("apiThemeList_result"): skins and fonts. */
data class ThemeList(val themes: List<Theme> = emptyList(), val fonts: List<Font> = emptyList()) {
    companion object {
        @JvmStatic
        fun parseJson(json: String): ThemeList = Gson().fromJson(json, ThemeList::class.java)
    }
}
