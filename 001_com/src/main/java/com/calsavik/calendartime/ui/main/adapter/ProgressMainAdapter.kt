/*
 * Drives a RecyclerView whose rows are ProgressItem values, picking a cell class by each item's
 * type and letting every cell call back into the adapter as its ProgressOperator. The first three
 * rows stay in place across refreshSchedules. After them, at most four schedule rows are shown and
 * the rest wait in cacheSchedules; a type-4 placeholder row stands in when there are no schedules.
 * Checking a schedule writes its finished state through ScheduleDao in a task from
 * MainThreadPoster.submit, then posts removal of its row. Each removal pulls the next cached
 * schedule in, adds a placeholder once only three rows remain, or redraws the new last row, and
 * then sends an update broadcast.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.PlaceholderCell
import com.calsavik.calendartime.ProgressCell
import com.calsavik.calendartime.ProgressDefaultCell
import com.calsavik.calendartime.ProgressItem
import com.calsavik.calendartime.ProgressOperator
import com.calsavik.calendartime.ProgressTargetBean
import com.calsavik.calendartime.ProgressTargetCell
import com.calsavik.calendartime.ProgressTargetsCell
import com.calsavik.calendartime.ProgressTipCell
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import java.util.Collections
import java.util.concurrent.Future

class ProgressMainAdapter(
    context: Context?
) : RecyclerView.Adapter<ProgressMainAdapter.ProgressViewHolder>(), ProgressOperator {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Rows currently shown. Cells receive this same list in bind, and the companion functions
     * below change it directly.
     */
    private val displayItems: MutableList<ProgressItem> = Collections.synchronizedList(ArrayList())
    /**
     * Schedules past the first four from the last refreshSchedules call, taken from the front one
     * at a time as shown schedules are removed.
     */
    private val cacheSchedules: MutableList<ProgressItem> = Collections.synchronizedList(ArrayList())

    /**
     * Future of the latest submitted update, with the schedule it was for; onScheduleChecked
     * compares against both to decide whether to cancel.
     */
    private var pendingTask: Future<*>? = null
    private var pendingBean: ScheduleModel? = null

    private fun createCell(
        parent: ViewGroup,
        viewType: Int,
        mInflater: LayoutInflater
    ): ProgressViewHolder {
        // Types 1 to 4 map to the targets, single target, tip and placeholder cells; any other
        // type gets the default cell.
        return ProgressViewHolder(
            when (viewType) {
                1 -> ProgressTargetsCell(mInflater, parent, this)
                2 -> ProgressTargetCell(mInflater, parent, this)
                3 -> ProgressTipCell(mInflater, parent, this)
                4 -> PlaceholderCell(mInflater, parent, this)
                else -> ProgressDefaultCell(mInflater, parent, this)
            }
        )
    }

    override fun getItemCount(): Int = displayItems.size

    override fun getItemViewType(position: Int): Int {
        return displayItems[position].type
    }

    /**
     * Replaces every row with data, so an empty list leaves the adapter empty; cacheSchedules is
     * not touched here.
     */
    fun setData(data: List<ProgressItem>) {
        displayItems.clear()
        data.takeIf { it.isNotEmpty() }?.let { displayItems.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProgressViewHolder, position: Int) {
        val item = displayItems[position]
        holder.cell.bind(item, position, displayItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressViewHolder {
        return createCell(parent, viewType, inflater)
    }

    inner class ProgressViewHolder(var cell: ProgressCell) : RecyclerView.ViewHolder(cell.rootView) {}

    override fun onScheduleChecked(bean: ScheduleModel, isComplete: Boolean, position: Int) {
        // Cancels the still-running update for an earlier check of the same schedule, so only its
        // latest check goes on to remove a row; a check of another schedule is left to finish.
        if (pendingBean == bean && (pendingTask == null || !pendingTask!!.isCancelled)) {
            pendingTask?.cancel(true)
        }
        pendingBean = bean
        // The task keeps the position given now, so removeItemAt later acts on that index even if
        // rows have moved since.
        pendingTask = MainThreadPoster.submit { deleteScheduleAndRefresh(isComplete, bean, this, position) }
    }

    @Synchronized
    fun refreshSchedules(mScheduleData: List<ProgressItem>) {
        //刷新缓存计划
        cacheSchedules.clear()
        //刷新UI数据
        val prevSize = displayItems.size
        val nextSchedules = ArrayList<ProgressItem>()
        var startIndex = prevSize
        var removedEnd = 0
        // Example: seven schedules show the first four and cache the other three; four or fewer
        // are all shown and the cache stays empty.
        if (mScheduleData.size > 4) {
            cacheSchedules.addAll(mScheduleData.subList(4, mScheduleData.size))
            nextSchedules.addAll(mScheduleData.subList(0, 4))
        } else {
            nextSchedules.addAll(mScheduleData)
        }

        // Keeps rows 0 to 2 and drops every later row. With three or fewer rows nothing is
        // dropped, and the new schedules are appended after whatever is there.
        if (displayItems.size > 3) {
            startIndex = 3
            val removed = displayItems.subList(startIndex, displayItems.size)
            removedEnd = displayItems.size
            displayItems.removeAll(removed)
        }
        if (nextSchedules.isEmpty()) {
            // Type 4 maps to PlaceholderCell, so an empty schedule list still gives one row after
            // the first three.
            displayItems.add(ProgressItem(4, null, null, System.currentTimeMillis(), null, null))
        } else {
            displayItems.addAll(nextSchedules)
        }

        // Rows after the first three were removed and re-added, so the count may differ and the
        // whole list is refreshed.
        notifyDataSetChanged()
        // Closes the swipe menu that getCurrent returns, if any, since the rows under it were just
        // rebuilt.
        SlidingItemMenuLayout.getCurrent()?.closeMenu()
    }

    /**
     * Writes into the item at index 1, so at least two rows must exist or this throws
     * IndexOutOfBoundsException.
     */
    fun updateTargets(targets: MutableList<ProgressTargetBean>) {
        displayItems[1].targetBeans = targets
        notifyItemChanged(1, null)
    }

    /**
     * Reached from ProgressTargetAdapter through ProgressOperator once its last target is gone;
     * the row-1 list is cleared in place.
     */
    override fun clearTargets() {
        displayItems[1].targetBeans?.clear()
        notifyItemChanged(1)
    }

    companion object {
        fun deleteScheduleAndRefresh(
            isComplete: Boolean,
            bean: ScheduleModel,
            adapter: ProgressMainAdapter,
            position: Int
        ) {
            val scheduleDao =
                DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
            if (isComplete) {
                // addTime and showBeginDate must be non-null or !! throws before the write. If
                // getDao returns null the write is skipped, but the row is still removed.
                scheduleDao?.finishSchedule(bean.addTime!!, bean.showBeginDate!!)
            } else {
                scheduleDao?.cancelFinishSchedule(bean.addTime!!, bean.showBeginDate!!)
            }
            MainThreadPoster.post { Companion.removeItemAt(adapter, position) }
        }

        fun removeItemAt(adapter: ProgressMainAdapter, position: Int) {
            // Checked before removal: true when the removed row is the last one, e.g. position 4
            // in a five-row list.
            val isOutOfBounds = (adapter.displayItems.size - 1) == position//删除的是最后一项
            // A position of -1 or one past the end falls back to a full refresh.
            if (position != -1 && position < adapter.displayItems.size) {
                adapter.displayItems.removeAt(position)
                adapter.notifyItemRemoved(position)
                //还有缓存，移动缓存。
                if (adapter.cacheSchedules.isNotEmpty()) {
                    // Appends the next cached schedule 250 ms after the removal notification.
                    MainThreadPoster.postDelayed({
                        Companion.moveCacheToDisplay(adapter)
                    }, 250L)

                } else {
                    //达到最小数量，且无缓存，则新增占位项
                    if (adapter.displayItems.size == 3) {
                        MainThreadPoster.postDelayed({
                            Companion.addPlaceholder(adapter)
                        }, 250L)
                    } else {
                        if (isOutOfBounds) {
                            // Example: removing position 4 of five rows with an empty cache leaves
                            // four rows, so row 3, now last, is redrawn.
                            adapter.notifyItemChanged(adapter.displayItems.size - 1)
                        }
                    }
                }
            } else {
                adapter.notifyDataSetChanged()
            }
            // Sent on every call, including the out-of-range branch.
            UpdateDataReceiver.sendUpdateBroadcast()
        }

        fun moveCacheToDisplay(adapter: ProgressMainAdapter) {
            if (adapter.cacheSchedules.size > 0) {
                // removeAt(0) takes the row out of the cache, keeping the remaining cache in
                // order.
                adapter.displayItems.add(adapter.cacheSchedules.removeAt(0))
                adapter.notifyItemInserted(adapter.displayItems.size - 1)
            }

            // Redraws the previous last row and the new one; this also runs when the cache was
            // already empty.
            adapter.notifyItemRangeChanged(
                adapter.displayItems.size - 2, 2
            )
        }

        fun addPlaceholder(adapter: ProgressMainAdapter) {
            adapter.displayItems.add(ProgressItem(4, null, null, System.currentTimeMillis(), null, null))
            adapter.notifyItemInserted(adapter.displayItems.size - 1)
        }
    }
}
