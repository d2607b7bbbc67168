/*
 * Handles the mode dialog's switch by saving the on/off state in preferences and notifying the
 * optional callback. It then shows the white-list icon on the float window when the mode is on and
 * the zoom icon when it is off.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.R
import com.calsavik.calendartime.manager.SpManager

internal class XuebaModeListener(
    private val callback: Function1<Boolean, Unit>?,
    private val view: PomodoroKeepTimeView,
) : ScholasticModeDialog.OnModeChangeListener {
    override fun onSwitched(isOpen: Boolean) {
        SpManager.setXuebaModeOpen(isOpen)
        callback?.invoke(isOpen)
        PomodoroKeepTimeView.getBinding(view)?.zoomFloatWindow?.setImageResource(
            if (isOpen) R.mipmap.nav_icon_white_list else R.mipmap.nav_icon_zoom,
        )
    }
}
