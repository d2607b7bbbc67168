/*
 * Inflates a target row and fills its logo and title from the first target in the item's
 * targetList.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/** A progress list row for one target: its icon and title. */
class ProgressTargetCell(inflater: LayoutInflater, parent: ViewGroup, operate: ProgressOperator) :
    ProgressCell(inflater, parent, operate) {

    override fun createView(): View = inflater.inflate(R.layout.item_progress_target, parent, false)

    override fun bind(model: ProgressItem, i: Int, data: MutableList<ProgressItem>) {
        // Only the first entry is shown. A missing list, entry or target leaves the row unchanged.
        val target = model.targetList?.firstOrNull()?.target ?: return
        // The target's logo, logoNew and logoBackground all go to ImageLoader together.
        ImageLoader.loadLogo(rootView.findViewById<ImageView>(R.id.iv_item_aim), target.logo, target.logoNew, target.logoBackground, false)
        rootView.findViewById<TextView>(R.id.tv_content).text = target.title
    }
}
