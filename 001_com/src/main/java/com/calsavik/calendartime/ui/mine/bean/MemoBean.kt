package com.calsavik.calendartime.ui.mine.bean

import com.calsavik.calendartime.ui.schedule.model.MemosModel

/** A row of the memo list: type (1 memo, 2 "no data" placeholder), time it sorts by, selection while editing, the memo. */
data class MemoBean(var type: Int, var sortTime: Long, var isSelect: Boolean, var memosModel: MemosModel?)
