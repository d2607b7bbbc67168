package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A row of the note views (diary, birthdays): the view is created once, then bound to each item it shows. */
abstract class ViewCell(
    private val inflater: LayoutInflater,
    private val parent: ViewGroup,
    val operate: ItemRemoveListener
) {
    private var view: View? = null

    fun getInflater(): LayoutInflater = inflater
    fun getParent(): ViewGroup = parent
    fun getView(): View = view ?: createView().also { view = it }

    /** Fills the row for one item; cells override this or bindItem. */
    open fun bind(model: NoteItem, position: Int, data: List<NoteItem>) = bindItem(model, position, data)

    open fun bindItem(model: NoteItem, position: Int, data: List<NoteItem>) {}
    abstract fun createView(): View
}
