package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.mine.bean.MemoBean

/** A list row that builds its own view once (createView) and binds a memo row into it. */
abstract class ViewHolderBase(inflater: LayoutInflater, parent: ViewGroup) {
    private var itemView: View? = null

    abstract fun createView(): View

    abstract fun bind(model: MemoBean, position: Int, data: List<MemoBean>)

    fun getItemView(): View = itemView ?: createView().also { itemView = it }
}
