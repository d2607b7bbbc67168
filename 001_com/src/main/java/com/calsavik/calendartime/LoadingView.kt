package com.calsavik.calendartime

import com.calsavik.calendartime.ui.mine.bean.Theme

/** The skin preview of the theme store: shows a skin before it is applied, and a loading state while a skin loads. */
interface LoadingView {
    /** True when the store's online skins are reachable (used for the VIP check). */
    fun isOnline(): Boolean
    fun showThemePreview(name: String, theme: Theme, region: Region)
    fun hideLoading()
    fun showContent()
}
