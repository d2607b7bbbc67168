/*
 * Passes a VIP change on to the rest of the app. Four of the refresh methods post EventBus events
 * for subscribed screens to react to, and one redraws the widgets directly. refreshAfterPurchase
 * runs all five with the application context.
 */
package com.calsavik.calendartime

import android.content.Context
import org.greenrobot.eventbus.EventBus

/** Tells the screens and widgets that the VIP state changed (after a purchase or a signed agreement). */
object VipRefreshManager {
    @JvmStatic fun refreshHome(context: Context) = EventBus.getDefault().post(RefreshEvent(true))

    @JvmStatic fun refreshCalendar(context: Context) = EventBus.getDefault().post(VipChangeEvent())

    @JvmStatic fun refreshSchedule(context: Context) = EventBus.getDefault().post(ScheduleEvent())

    @JvmStatic fun refreshTargets(context: Context) = EventBus.getDefault().post(TargetChangedEvent())

    @JvmStatic fun refreshWidgets(context: Context) = WidgetDataManager.updateAllWidgets()

    @JvmStatic
    fun refreshAfterPurchase() {
        val context = com.calsavik.calendartime.app.ZjzyApplication.getContext()
        // Runs the four event posts first and the widget redraw last.
        refreshHome(context); refreshCalendar(context); refreshSchedule(context); refreshTargets(context); refreshWidgets(context)
    }
}
