package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean

/** One kind of row of the Targets home list; its view is made once, on first use. */
abstract class BaseAimCell(
    val layoutInflater: LayoutInflater,
    val parentView: ViewGroup,
    val adapter: AimCellAdapter,
) {
    private var itemView: View? = null

    abstract fun createView(): View

    abstract fun bind(c: TargetAimRecordBean, i1: Int, mData: MutableList<TargetAimRecordBean>)

    fun getItemView(): View = itemView ?: createView().also { itemView = it }
}
