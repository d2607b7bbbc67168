package com.calsavik.calendartime

import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import java.util.Date

/** The week page's host as the older week page (ItemWeekFragment) sees it: top bar height, scroll offset, zoom and the drag-to-create sheet. */
interface WeekPageController {
    fun showCreateScheduleDialog(start: Date, end: Date): BottomScheduleCreateDialog?

    fun getRefreshLayout(): SmartRefreshLayout?

    fun onCreateDialogDismissed()

    fun isPageVisible(): Boolean

    fun setTopHeight(height: Int)

    fun getAvailableHeight(): Int

    fun onTopHeightChanged(height: Int)

    fun onOffsetChanged(offset: Int)

    fun onHourHeightChanged(hourHeight: Int)

    fun clearSelection()

    fun onHintViewChanged(view: View)
}
