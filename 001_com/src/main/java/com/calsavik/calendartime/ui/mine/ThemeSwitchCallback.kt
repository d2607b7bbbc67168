/*
 * Handles a successful skin load without showing a toast. It saves themeName, reveals the
 * fragment's preview and has the fragment refresh its backgrounds. Only then does it post
 * SkinChangeEvent. Start and failure callbacks are empty.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.CalendarPrefs
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.SkinManager

class ThemeSwitchCallback internal constructor(
    private val themeName: String,
    private val fragment: AppThemeChooseFragment
) : SkinManager.LoadListener {
    override fun onStart() {}

    override fun onSuccess() {
        CalendarPrefs.setUserSkin(themeName)
        fragment.previewTheme?.hideLoading()
        fragment.previewTheme?.showContent()
        fragment.refreshBackgrounds()
        EventBus.getDefault().post(SkinChangeEvent())
    }

    override fun onFailed(message: String?) {}
}
