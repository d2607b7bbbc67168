/*
 * Adds long-press, vertical drag-to-reorder to a schedule list through ItemTouchHelper and saves
 * the resulting order. getMovementFlags and canDragPosition decide which rows may move.
 * onSelectedChanged puts a shadow view behind the picked row, stores the record in draggingBean
 * and posts ScheduleDragEvent. onMove shifts records in the adapter's own list, but only between
 * rows of the same kind (schedule or upcoming), and sets listType and hasMoved. clearView removes
 * the shadow and, after a move, writes a comma-joined sort string to the per-day or the upcoming
 * sort table, then notifies receivers, home-screen widgets and EventBus.
 */
package com.calsavik.calendartime.ui.schedule.utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.ScheduleDragEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ListingSortType
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.ScheduleEmptyRecordCell
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.AlphaUtils
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.ScheduleAndCalendarWidget
import com.calsavik.calendartime.desktop_widget.ScheduleWidget
import com.calsavik.calendartime.desktop_widget.Schedule_42_Widget
import com.calsavik.calendartime.desktop_widget.Schedule_44_Widget
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.main.adapter.MonthViewDayDetailAdapter
import com.calsavik.calendartime.ui.main.adapter.ScheduleMainAdapter
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.adapter.cell.DayDetailTimeLabelCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.LastDayCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.SortScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingDao
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel
import java.util.Collections

/**
 * mAdapter's getRecords() list is reordered in place by onMove. The RecyclerView's tag
 * ("dayDetail" or "calendarSchedule") switches between the different drag rules used below.
 */
class CalendarScheduleTouchHelper(
    val mAdapter: ScheduleAdapterCallback,
    val recyclerView: RecyclerView,
    val dragListener: ScheduleDragListener? = null
) {

    /**
     * onDragStart is called when isLongPressDragEnabled allows a drag, and onDragEnd at the start
     * of every clearView.
     */
    interface ScheduleDragListener {
        fun onDragStart()
        fun onDragEnd()
    }

    /**
     * These fields are static, so every helper instance and any outside reader shares one value.
     */
    companion object {
        /**
         * 是否为拖拽状态
         */
        var isDragging = false

        /**
         * 正在拖拽的日程
         */
        var draggingBean: ScheduleRecordBean? = null
    }


    /**
     * Set by a successful onMove and cleared at the end of clearView, so the order is saved at
     * most once per drag gesture.
     */
    private var hasMoved: Boolean = false
    /**
     * parentGroup is the item view of the row being dragged. dragView is created once and reused,
     * moving from row to row.
     */
    private var parentGroup: ViewGroup? = null
    private var dragView: View? = null
    /**
     * Baseline for the drag direction in onChildDraw. While it is 0 it takes the current dY.
     */
    private var lastY = 0f

    //region 未来、日程排序
    private var listType = -1 // 0：日程  1：未来

    /**
     * DAO for per-day schedule order rows, looked up by a yyyyMMdd string.
     */
    private var scheduleSortDao =
        DatabaseManager.getInstance().getDao(SortScheduleDao::class.java, SortScheduleModel::class.java)
    /**
     * DAO for the upcoming order, which is kept as one active row and not per day.
     */
    private var uncomingSortDao =
        DatabaseManager.getInstance().getDao(SortUncomingDao::class.java, SortUncomingModel::class.java)
    /**
     * Day under which schedule order is saved. It stays at construction time until setCurrentDate
     * is called.
     */
    private var lastTimestamp = System.currentTimeMillis()
    //endregion

    private var callbackTag: String = "ScheduleToucheHelperCbk"

    /**
     * Call this whenever the shown day changes; otherwise a reorder is saved under the key of the
     * earlier day.
     */
    fun setCurrentDate(timestamp: Long) {
        lastTimestamp = timestamp
    }

    /**
     * In dayDetail lists a row is draggable when its state is not 16 and it has no targetBean.
     * Elsewhere it is draggable when isSortable holds. Any exception, such as position -1 or a
     * position at or past the list size, leaves the result false.
     */
    private fun canDragPosition(position: Int): Boolean {
        var canDrag = false
        try {
            val scheduleBean = mAdapter.getRecords()[position]?.scheduleBean
            // 日程未处于状态 5，或未来未完成时可排序
            val isSortable = if (scheduleBean?.scheduleModel != null && mAdapter.getRecords()[position]?.state != 5) {
                true
            } else if (scheduleBean?.uncomingModel != null) {
                // An upcoming row can be sorted only while finished is not 1.
                scheduleBean?.uncomingModel!!.finished != 1
            } else {
                false
            }
            canDrag = if (recyclerView.tag == "dayDetail") {
                mAdapter.getRecords()[position].state != 16 && mAdapter.getRecords()[position].targetBean == null
            } else {
                isSortable
            }
        } catch (e: Exception) {

        }
        return canDrag
    }

    /**
     * Swipe is turned off for every row, because each makeMovementFlags call passes 0 as the swipe
     * flag and onSwiped is empty.
     */
    val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Time-label, empty-record and last-day cells of the day-detail adapter never move.
            if ((viewHolder as? MonthViewDayDetailAdapter.ScheduleViewHolder)?.cell is DayDetailTimeLabelCell)
                return makeMovementFlags(0, 0)
            if ((viewHolder as? MonthViewDayDetailAdapter.ScheduleViewHolder)?.cell is ScheduleEmptyRecordCell)
                return makeMovementFlags(0, 0)
            if ((viewHolder as? MonthViewDayDetailAdapter.ScheduleViewHolder)?.cell is LastDayCell)
                return makeMovementFlags(0, 0)

            // In dayDetail, rows with a targetBean, a diary model or a last-day model are fixed.
            // If reading the record throws, for example at position -1, the code falls through to
            // the normal flags.
            val position = viewHolder.absoluteAdapterPosition
            try {
                if (mAdapter.getRecords()[position].targetBean != null && recyclerView.tag == "dayDetail") {
                    return makeMovementFlags(0, 0)
                }
                if (mAdapter.getRecords()[position].scheduleBean?.diaryModel != null && recyclerView.tag == "dayDetail") {
                    return makeMovementFlags(0, 0)
                }
                if (mAdapter.getRecords()[position].scheduleBean?.lastDayModel != null && recyclerView.tag == "dayDetail") {
                    return makeMovementFlags(0, 0)
                }
            } catch (e: Exception) {

            }
            // 只有在列表布局下才允许拖动
            val dragFlag = if (recyclerView.layoutManager is LinearLayoutManager) {
                // Only up and down, so rows move along the list axis.
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            } else {
                0
            }
            return makeMovementFlags(dragFlag, 0)
        }

        // In calendarSchedule lists long-press drag is off unless the user's chosen tag is "all".
        // Otherwise it informs dragListener and plays a sound before enabling the drag.
        override fun isLongPressDragEnabled(): Boolean {
            if (recyclerView.tag == "calendarSchedule" && !CalendarPrefs.getScheduleMainUserChooseTag()
                    .isAll()
            ) {
                return false
            }
            dragListener?.onDragStart()
            SoundPlayer.play()
            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // A null viewHolder is checked as position 0. Rows that are not draggable get no
            // shadow and no event, but super still runs.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && canDragPosition(viewHolder?.adapterPosition?:0) ) {
                isDragging = false

                viewHolder?.let {
                    parentGroup = it.itemView as ViewGroup
                    if (dragView == null) {
                        dragView = View(ZjzyApplication.getContext()).apply {
                            layoutParams =
                                FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT
                                )
                            background = ColorUtils.getDrawable(
                                ZjzyApplication.getContext(),
                                R.drawable.bg_shadow
                            )
                        }
                    }
                    // Removing first keeps the shadow from being added twice to the same row. If
                    // it is still attached to a different row from an earlier drag, addView
                    // throws, so the catch detaches it from that parent and retries. Index 0 puts
                    // the shadow under the row's other children.
                    parentGroup?.removeView(dragView)
                    try {
                        parentGroup?.addView(dragView, 0)
                    } catch (e: Exception) {
                        (dragView?.parent as? ViewGroup)?.removeView(dragView)
                        parentGroup?.addView(dragView, 0)
                    }
                    // Recorded before the event is posted, so ScheduleDragEvent receivers can read the
                    // dragged record.
                    draggingBean = mAdapter.getRecords()[it.adapterPosition]
                    // Posted after draggingBean is set, so receivers see the record being dragged.
                    EventBus.getDefault().post(ScheduleDragEvent("drag"))
                }
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // dY below the baseline means moving up, so the target is the row above. For example,
            // at position 4 with dY -30 and lastY 0, the target is 3.
            if (lastY == 0f) {
                lastY = dY
            }
            val currentPosition = viewHolder.adapterPosition
            val targetPosition = if (dY < lastY) {
                currentPosition - 1
            } else {
                currentPosition + 1
            }

            // For ScheduleMainAdapter both the dragged row and its neighbour in the drag direction
            // must be draggable. Otherwise the frame is not drawn, so the row does not follow the
            // finger. Other adapters check only the dragged row.
            if (mAdapter is ScheduleMainAdapter) {
                // 当前选中项不可拖动，停止
                if (!canDragPosition(currentPosition)) return
                // 目标位置不可放进去，停止
                if (!canDragPosition(targetPosition)) return
                // 所有行为允许时，执行super.onChildDraw
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            } else {
                if (!canDragPosition(currentPosition)) return
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }

        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Moves are refused in dayDetail when the chosen tag is not "all", and in every list
            // when the stored listing_sort_sync value is not ListingSortType.DEF.
            if (recyclerView.tag == "dayDetail" && !CalendarPrefs.getScheduleMainUserChooseTag()
                    .isAll()
            ) {
                return false
            }
            if (ListingSortType.DEF.code != SpManager.getCommonInt("listing_sort_sync")) {
                return false
            }
            // 交换位置逻辑
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            val list = mAdapter.getRecords()
            // Positions past the end of the list are rejected before the list is indexed.
            if (fromPosition >= list.size) return false
            if (toPosition >= list.size) return false

            if (recyclerView.tag == "dayDetail") {
                if (list[fromPosition].state == 16) {
                    return false
                }
            }

            //获取 列表类型及判断当前拖动项和目标项是否可以滑动，不可滑动 则直接返回false，禁止拖动
            if (list[fromPosition].scheduleBean?.scheduleModel != null) {
                // The dragged row sets listType: 0 for a schedule not in state 5, 1 for an
                // unfinished upcoming row. Any other row cancels the move.
                listType = if (list[fromPosition].state != 5) {
                    0 //日程
                } else {
                    return false
                }
            } else if (list[fromPosition].scheduleBean?.uncomingModel != null) {
                if (list[fromPosition].scheduleBean?.uncomingModel!!.finished == 1) {
                    return false
                }
                listType = 1 //未来
            } else {
                return false
            }
            // The target must be the same kind as the dragged row and also sortable. For example,
            // dragging a schedule onto an upcoming row returns false.
            if (listType == 0) {
                if (list[toPosition].scheduleBean?.scheduleModel != null) {
                    if (list[toPosition].state == 5) {
                        return false
                    }
                } else {
                    return false
                }
            }
            if (listType == 1) {
                if (list[toPosition].scheduleBean?.uncomingModel != null) {
                    if (list[toPosition].scheduleBean?.uncomingModel?.finished == 1) {
                        return false
                    }
                } else {
                    return false
                }
            }

            // Adjacent swaps shift the record rather than exchanging two rows. For example, moving
            // from 1 to 4 swaps (1,2), (2,3) and (3,4), so the old row 1 ends at 4 and rows 2 to 4
            // move up one.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(list, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(list, i, i - 1)
                }
            }
            // The list has already changed, so only the adapter notification is left to do.
            recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)

            hasMoved = true

            return true
        }

        // The shadow is removed and onDragEnd is called even when a non-default sort makes this
        // method return early.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // 恢复视图的状态
            dragListener?.onDragEnd()
            dragView?.let {
                parentGroup?.removeView(
                    it
                )
            }
            if (ListingSortType.DEF.code != SpManager.getCommonInt("listing_sort_sync")) {
                return
            }
            super.clearView(recyclerView, viewHolder)
            // Only after an accepted move: save the order, send the update broadcast, refresh
            // widgets and post the change event.
            if (hasMoved && !isDragging) {
                updateSortStrings()
                UpdateDataReceiver.sendUpdateBroadcast()
                // 刷新所有桌面小部件
                val context = ZjzyApplication.getContext()
                val appWidgetManager = AppWidgetManager.getInstance(context)
                var widgets = listOf(
                    ScheduleWidget::class.java,
                    Schedule_42_Widget::class.java,
                    Schedule_44_Widget::class.java,
                    ScheduleAndCalendarWidget::class.java
                )

                // Only widget providers with at least one placed instance get the explicit refresh
                // broadcast, carrying AlphaUtils' refresh action and type.
                for (widget in widgets) {
                    val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, widget))
                    if (ids.isNotEmpty()) {
                        val intent = Intent(context, widget)
                        intent.action = AlphaUtils.getRefreshAction()
                        val bundle = Bundle().apply {
                            putString("type", AlphaUtils.getRefreshType())
                        }
                        intent.putExtras(bundle)
                        context.sendBroadcast(intent)
                    }
                }
                // In-app listeners get a ScheduleChangedEvent with action "update".
                EventBus.getDefault().post(ScheduleChangedEvent().also { it.setAction("update") })
            }
            hasMoved = false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    })

    /**
     * Builds one "<addTime text>_<showBeginDate>" token for each eligible row of the current
     * listType, in the adapter's current order. A 13-digit addTime is formatted with timeFormat4
     * and "0" is appended. A schedule with systemFlag 0 and another length gets the prefix
     * "system". Any other addTime is used as is. Rows of the other kind are skipped.
     */
    private fun updateSortStrings() {
        val newSortString = ArrayList<String>()
        mAdapter.getRecords().forEach { item ->
            //获取日程排序数据
            if (listType == 0) {
                if (item.scheduleBean?.scheduleModel != null && item.state != 5) {
                    val addTimeStr = if (item.scheduleBean!!.scheduleModel!!.addTime!!.toString().length == 13) {
                        TimeUtils.formatTime(item.scheduleBean!!.scheduleModel!!.addTime!!, TimeUtils.timeFormat4) + "0"
                    } else if (item.scheduleBean!!.scheduleModel!!.systemFlag == 0) {
                        "system" + item.scheduleBean!!.scheduleModel!!.addTime.toString()
                    } else {
                        item.scheduleBean!!.scheduleModel!!.addTime.toString()
                    }
                    newSortString.add("${addTimeStr}_${item.scheduleBean!!.scheduleModel!!.showBeginDate}")
                }
            }
            //获取未来 排序数据
            if (listType == 1) {
                if (item.scheduleBean?.uncomingModel != null && item.scheduleBean?.uncomingModel?.finished != 1) {
                    val addTimeStr =
                        if (item.scheduleBean!!.uncomingModel!!.addTime!!.toString().length == 13) {
                            TimeUtils.formatTime(item.scheduleBean!!.uncomingModel!!.addTime!!, TimeUtils.timeFormat4) + "0"
                        } else {
                            item.scheduleBean!!.uncomingModel!!.addTime.toString()
                        }
                    newSortString.add("${addTimeStr}_${item.scheduleBean!!.uncomingModel!!.showBeginDate}")
                }
            }
        }

        // If no row qualifies, nothing is written.
        if (newSortString.isNotEmpty()) {
            val newSortStringStr = newSortString.joinToString(",")

            //更新排序数据库表
            if (listType == 0) {     //日程更新数据库

                // Schedule order is stored per day under the yyyyMMdd string of lastTimestamp. The
                // first matching row is updated; otherwise a new one is made with DEFAULT delete
                // state and NO_SYNC state.
                val dateStr = TimeUtils.formatTime(lastTimestamp, "yyyyMMdd")
                val sortSchedules = scheduleSortDao?.queryByDate(dateStr ?: "")
                if (sortSchedules.isNullOrEmpty()) {
                    val newSortSchedules = SortScheduleModel()
                    newSortSchedules.sortString = newSortStringStr
                    newSortSchedules.dateString = dateStr
                    newSortSchedules.deleteState = DeleteState.DEFAULT.value
                    newSortSchedules.state = SyncState.NO_SYNC.value
                    scheduleSortDao.saveSchedule(newSortSchedules)
                } else {
                    val sortSchedules = sortSchedules.first()
                    sortSchedules.sortString = newSortStringStr
                    scheduleSortDao.saveSchedule(sortSchedules)
                }

            }
            if (listType == 1) {     //未来更新数据库
                // Upcoming order has no date. The first active row is overwritten, or a new row is
                // made with DEFAULT delete state and NO_SYNC state.
                val sortUncomings = uncomingSortDao?.listActiveSortUncoming()
                if (sortUncomings.isNullOrEmpty()) {
                    val newSortUncomings = SortUncomingModel()
                    newSortUncomings.sortString = newSortStringStr
                    newSortUncomings.deleteState = DeleteState.DEFAULT.value
                    newSortUncomings.state = SyncState.NO_SYNC.value
                    uncomingSortDao.saveSortUncoming(newSortUncomings)
                } else {
                    val sortUncomings = sortUncomings.first()
                    sortUncomings.sortString = newSortStringStr
                    uncomingSortDao.saveSortUncoming(sortUncomings)
                }
            }
        }
    }
}
