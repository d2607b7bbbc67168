package com.calsavik.calendartime

import android.content.Context

/** Tells the home-screen widgets that schedule or record data changed. */
object DataChangeNotifier {
    @JvmStatic
    @JvmOverloads
    fun notifyChanged(context: Context? = null) = WidgetDataManager.updateAllWidgets()
}
