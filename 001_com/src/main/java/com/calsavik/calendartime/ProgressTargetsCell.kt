/*
 * A progress-list cell showing the day's targets as one horizontal scrolling row: createView
 * builds a RecyclerView fed by this cell's single adapter, and bind gives that adapter the item's
 * targets and selected time.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ui.main.adapter.ProgressTargetAdapter

/** The progress list's strip of the day's targets. */
class ProgressTargetsCell(inflater: LayoutInflater, parent: ViewGroup, operate: ProgressOperator) :
    ProgressCell(inflater, parent, operate) {

    private val adapter = ProgressTargetAdapter(parent.context, operate)

    override fun createView(): View = RecyclerView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The qualified this is needed because a bare adapter inside apply would name the
        // RecyclerView's own property, assigning it to itself.
        adapter = this@ProgressTargetsCell.adapter
    }

    override fun bind(model: ProgressItem, i: Int, data: MutableList<ProgressItem>) {
        adapter.setTargets(model.targetList ?: emptyList(), model.selectTimeMillis)
    }
}
