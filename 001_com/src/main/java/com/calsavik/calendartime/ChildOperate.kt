package com.calsavik.calendartime

/**
 * What the calendar page (ProgressMainFragment) asks of each of its month, week and day views.
 */
interface ChildOperate {

    /** Reads the schedules again and redraws (settings, skin or system-calendar changes). */
    fun reloadData()

    /** Redraws from the data already loaded; by default the same as [reloadData]. */
    fun refreshContent() = reloadData()

    /** Opens schedule creation from the page's add button; [type] is the kind of entry to add (0 = schedule). */
    fun onAddSchedule(type: Int)

    /** Moves the view to the day containing [time] (milliseconds) without redrawing yet. */
    fun setDate(time: Long)

    /** Redraws the date parts (titles, selected day) after [setDate]. */
    fun refreshDate()
}
