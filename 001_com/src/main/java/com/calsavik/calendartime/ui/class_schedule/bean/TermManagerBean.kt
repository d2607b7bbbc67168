package com.calsavik.calendartime.ui.class_schedule.bean

import com.calsavik.calendartime.ui.class_schedule.model.TermTable

/** A row of the term manager: row type, whether it is checked for deletion, whether it is the pinned (current) term. */
class TermManagerBean(
    var type: Int,
    var isSelect: Boolean,
    var isSelectTerm: Boolean,
    var termTable: TermTable?
)
