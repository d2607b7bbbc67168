/*
 * Inflates a title row and shows the item's section title in it.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** A section title row of the progress list. */
class ProgressDefaultCell(inflater: LayoutInflater, parent: ViewGroup, operate: ProgressOperator) :
    ProgressCell(inflater, parent, operate) {

    override fun createView(): View = inflater.inflate(R.layout.cell_progress_title, parent, false)

    override fun bind(model: ProgressItem, i: Int, data: MutableList<ProgressItem>) {
        // rootView is lazy, so this first access runs createView; a null title clears the text.
        rootView.findViewById<TextView>(R.id.tv_title).text = model.title?.title
    }
}
