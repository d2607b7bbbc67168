/*
 * Acts as a SkinManager load listener for AppThemeChooseFragment. On success it saves themeName as
 * the user skin and posts a SkinChangeEvent. It then swaps the fragment's preview from loading to
 * content and shows a toast saying the default theme is active. Start and failure are no-ops.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.CalendarPrefs
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.app.ZjzyApplication

class SwitchDefaultThemeCallback internal constructor(
    private val themeName: String,
    private val fragment: AppThemeChooseFragment
) :
    SkinManager.LoadListener {
    override fun onStart() {}

    override fun onSuccess() {
        CalendarPrefs.setUserSkin(themeName)
        EventBus.getDefault().post(SkinChangeEvent())
        fragment.previewTheme?.hideLoading()
        fragment.previewTheme?.showContent()
        // requireActivity throws if the fragment has been detached by the time the load succeeds.
        AlertToast.showAnchoredToast(
            ZjzyApplication.appContext.getString(R.string.text_switched_default_theme),
            fragment.requireActivity().window.decorView, 0
        )
    }

    override fun onFailed(message: String?) {}
}
