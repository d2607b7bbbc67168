/*
 * Opens the target detail screen when a pending row is tapped, passing the target's addTime and
 * the current time in milliseconds.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

/**
 * 进入目标详情: 未完成
 * */
class TargetDetailOpener(
    private val model: TargetModel,
    private val holder: TargetPendingViewHolder
) : SlidingItemMenuLayout.ItemClickListener() {

    override fun onItemClick() {
        val enterMap: MutableMap<String, String> = mutableMapOf()
        // Throws if addTime is null.
        enterMap["aimAddTime"] = model.addTime!!.toString()
        enterMap["aimSelectTime"] = System.currentTimeMillis().toString()
        // The cast throws unless the parent's context is a BaseActivity.
        ActionResponder.parse("zjzy://ui/target_detail")?.mergeAndDispatch(
            holder.parent.context as BaseActivity,
            enterMap
        )
    }
}
