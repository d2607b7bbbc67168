package com.calsavik.calendartime

import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew

/** A block of a diary in the editor (DiaryContentAdapter): text (view type 1) or a picture (2). */
class DiaryItem(val data: HyperEditDataNew) {
    fun viewType(): Int = if (data.type == 1) 1 else 2
}
