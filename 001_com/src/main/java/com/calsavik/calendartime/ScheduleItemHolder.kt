package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel

/**
 * A sub-task row of a RecyclerView list: [createView] inflates the row (and finds its views) once, [bind] shows one
 * sub-task at a position.
 */
abstract class ScheduleItemHolder(inflater: LayoutInflater, parent: ViewGroup) {

    abstract fun createView(): View

    abstract fun bind(model: ScheduleChildModel, position: Int)
}
