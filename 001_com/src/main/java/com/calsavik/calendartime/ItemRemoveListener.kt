package com.calsavik.calendartime

/** A note list (diaries, birthdays) that can drop one row: [removeModel] at adapter position [index]. */
interface ItemRemoveListener {
    fun onItemRemove(removeModel: NoteItem, index: Int)
}
