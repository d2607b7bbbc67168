package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A block row of the diary editor (DiaryContentAdapter): builds its view, binds a DiaryItem; payload binds do nothing. */
abstract class DiaryCell(val inflater: LayoutInflater, val parent: ViewGroup, val operate: DiaryOperate) {
    abstract fun createView(): View

    abstract fun bind(item: DiaryItem, position: Int, items: List<DiaryItem>)

    open fun bindPayloads(item: DiaryItem, position: Int, items: List<DiaryItem>, payloads: List<Any>) {}
}
