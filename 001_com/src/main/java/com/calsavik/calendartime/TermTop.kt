package com.calsavik.calendartime

/** Whether a term is the pinned (current) one, tb_term.termTop. */
enum class TermTop(val value: Int) {
    NO_TOP(0),
    TOP(1)
}
