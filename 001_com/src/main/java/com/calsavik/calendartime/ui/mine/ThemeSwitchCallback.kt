package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.CalendarPrefs
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.ThemeSwitcher

/**
 * Silent variant: stores the theme and restores the preview without showing a toast.
 */
class ThemeSwitchCallback internal constructor(
    private val themeName: String,
    private val fragment: AppThemeChooseFragment
) : ThemeSwitcher.SwitchCallback {
    override fun onStart() {}

    override fun onSuccess() {
        CalendarPrefs.setUserSkin(themeName)
        fragment.previewTheme?.hideLoading()
        fragment.previewTheme?.showContent()
        // Posted last, after the preview has been restored.
        EventBus.getDefault().post(SkinChangeEvent())
    }

    override fun onFailure(message: String) {}
}
