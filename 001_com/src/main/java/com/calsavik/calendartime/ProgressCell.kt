package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A row of the day's progress list: its view, made once, and how it shows an item. */
abstract class ProgressCell(val inflater: LayoutInflater, val parent: ViewGroup, val operate: ProgressOperator) {

    val rootView: View by lazy { createView() }

    abstract fun createView(): View

    abstract fun bind(model: ProgressItem, i: Int, data: MutableList<ProgressItem>)
}
