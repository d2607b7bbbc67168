package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The list's footer (and any row type the lists don't know): empty space. */
class TaskDefaultCell(inflater: LayoutInflater, group: ViewGroup, adapter: BaseTaskSetAdapter, rootView: ViewGroup) :
    TaskBaseCell(adapter, rootView) {
    private val view: View = inflater.inflate(R.layout.item_task_empty_label, group, false)

    override fun getRootView(): View = view

    override fun bind(item: TaskContentBean, position: Int, list: List<TaskContentBean>) {}
}
