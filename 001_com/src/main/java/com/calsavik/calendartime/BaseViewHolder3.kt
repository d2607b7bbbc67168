package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Row cell of the friend, member and tag lists: builds its view once and binds one model of type T; the adapter is its listener. */
abstract class BaseViewHolder3<T>(val mInflater: LayoutInflater, val mParent: ViewGroup, val listener: FriendCellListener) {
    /** Implemented by the adapters that host these cells. */
    interface FriendCellListener

    private var contentView: View? = null

    abstract fun createView(): View
    abstract fun bind(model: T, position: Int)

    fun getContentView(): View = contentView ?: createView().also { contentView = it }
}
