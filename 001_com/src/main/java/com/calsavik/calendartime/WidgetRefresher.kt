package com.calsavik.calendartime

import com.calsavik.calendartime.app.ZjzyApplication

/** Redraws the home-screen widgets that show targets after a check-in changed. */
object WidgetRefresher {
    @JvmStatic
    fun refresh() {
        WidgetDataManager.updatePunchCardWidgets(ZjzyApplication.getContext())
    }
}
