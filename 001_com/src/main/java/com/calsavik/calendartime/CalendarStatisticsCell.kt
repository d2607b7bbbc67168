package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.mine.adapter.CalendarStatisticsAdapter

/** A row of the time-assistant list: builds its view once (createView) and binds a ListItemModel. */
abstract class CalendarStatisticsCell(inflater: LayoutInflater, parent: ViewGroup, adapter: CalendarStatisticsAdapter) {
    private var view: View? = null

    abstract fun createView(): View

    abstract fun bind(model: ListItemModel, data: @JvmSuppressWildcards List<ListItemModel>, position: Int)

    fun getView(): View = view ?: createView().also { view = it }
}
