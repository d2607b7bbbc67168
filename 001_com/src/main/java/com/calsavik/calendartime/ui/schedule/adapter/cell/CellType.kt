package com.calsavik.calendartime.ui.schedule.adapter.cell

/** The kind of row a cell's view is tagged with. */
enum class CellType {
    SCHEDULE_CELL
}
