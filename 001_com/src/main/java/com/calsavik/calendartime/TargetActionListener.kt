package com.calsavik.calendartime

import com.calsavik.calendartime.ui.target.bean.TargetContentBean
import com.calsavik.calendartime.ui.target.model.TargetModel

/** The target lists by state (TargetContentAdapter) as their rows (TargetCell) see them. */
interface TargetActionListener {
    /** A row's swipe menu opened; other open rows are closed. */
    fun onItemMenuOpened(targetContentBean: TargetContentBean)

    fun endTarget(targetModel: TargetModel): Int

    fun deleteTarget(targetModel: TargetModel): Int

    fun editTarget(targetModel: TargetModel)

    fun notifyItemRemoved(position: Int)

    fun notifyDataSetChanged()
}
