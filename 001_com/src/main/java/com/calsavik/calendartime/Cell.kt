package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A row of the anniversary list: its view is made once, then bound to each [CellModel] it shows. */
abstract class Cell(val inflater: LayoutInflater, val parentView: ViewGroup, val operate: RemoveListener) {
    private var view: View? = null
    fun getView(): View = view ?: createView().also { view = it }
    abstract fun createView(): View
    abstract fun bind(model: CellModel, position: Int, data: MutableList<CellModel>)
}

/** The anniversary list, told to drop a row. */
interface RemoveListener {
    fun onRemove(removeModel: CellModel, index: Int)
}
