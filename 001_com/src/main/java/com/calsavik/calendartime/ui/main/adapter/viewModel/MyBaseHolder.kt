package com.calsavik.calendartime.ui.main.adapter.viewModel

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of MyBaseAdapter: caches looked-up views by id; tag keeps the holder's viewType. */
class MyBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tag: Any? = null
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T = (views.get(id) ?: itemView.findViewById<View>(id)!!.also { views.put(id, it) }) as T
}
