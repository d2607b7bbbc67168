/*
 * Follows the same success path as the default-theme listener but shows a theme-changed message.
 * It also reverses the order, posting SkinChangeEvent before saving themeName. Start and failure
 * callbacks do nothing.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.CalendarPrefs
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.app.ZjzyApplication

class ThemeChangeCallback internal constructor(
    private val themeName: String,
    private val fragment: AppThemeChooseFragment
) :
    SkinManager.LoadListener {
    override fun onStart() {}

    override fun onSuccess() {
        EventBus.getDefault().post(SkinChangeEvent())
        CalendarPrefs.setUserSkin(themeName)
        fragment.previewTheme?.hideLoading()
        fragment.previewTheme?.showContent()
        // The toast is anchored to the activity's decor view, and requireActivity throws if the
        // fragment is no longer attached.
        AlertToast.showAnchoredToast(
            ZjzyApplication.appContext.getString(R.string.text_theme_change_succeeded),
            fragment.requireActivity().window.decorView, 0
        )
    }

    override fun onFailed(message: String?) {}
}
