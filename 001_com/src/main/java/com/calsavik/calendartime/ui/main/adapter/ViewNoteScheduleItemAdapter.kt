/*
 * Shows one day's schedule records in a RecyclerView, picking a cell class from each record's
 * type, and serves as the RecordAdapterCallback the cells call back into. setDataForDate swaps in
 * a new list, animating a single move when it finds exactly one record whose finish state changed
 * and refreshing everything otherwise. The delete and edit callbacks pass DAO writes to
 * MainThreadPoster.submit, then ask the fragment to reload and notify listeners by update
 * broadcast and EventBus message. queueItemChange gathers rows to redraw in pendingPositions,
 * which flushPendingChanges drains now or on a later post.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.EventMessage
import com.calsavik.calendartime.MainThreadPoster
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.RecordAdapterCallback
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.main.fragment.NoteScheduleMainFragment
import com.calsavik.calendartime.ui.schedule.adapter.cell.BirthRecordCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.DefaultRecordCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.NoteRecordCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.RecordCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleRecordCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.DialogUtils

/**
 * Context, fragment and both DAOs are held for the adapter's whole life; the DAO calls use safe
 * calls, so a null DAO skips its write but the reload and notifications still run.
 */
class ViewNoteScheduleItemAdapter(
    private var context: Context?,
    private var fragment: NoteScheduleMainFragment,
    private var scheduleDao: ScheduleDao?,
    private var birthScheduleDao: BirthScheduleDao?
) : RecyclerView.Adapter<ViewNoteScheduleItemAdapter.ScheduleViewHolder>(), RecordAdapterCallback {

    private var inflater: LayoutInflater = LayoutInflater.from(context)
    var records: MutableList<ScheduleRecordBean> = ArrayList()
    /**
     * Millis of the shown day, null until the first setDataForDate; onBindViewHolder then falls
     * back to the current time.
     */
    private var selectedDate: Long? = null

    // 待局部刷新的位置
    private val pendingPositions = mutableListOf<Int>()

    /**
     * Pads month and day to two digits, so month 3 and day 7 give the year followed by "0307",
     * parsed with the pattern "yyyyMMdd".
     */
    fun setDataForDate(data: List<ScheduleRecordBean>, year: Int, month: Int, day: Int) {
        val monthString = if (month < 10) "0$month" else month.toString()
        val dayString = if (day < 10) "0$day" else day.toString()
        val newSelectedDate = TimeUtils.parseTimeMillis(year.toString() + monthString + dayString, "yyyyMMdd")
        // && binds tighter than ||, so the diff branch runs when both lists have the same non-zero
        // size or when the date is unchanged, even if the sizes differ.
        if (records.size == data.size && data.isNotEmpty() || newSelectedDate == this.selectedDate) {
            val movedPositions = ArrayList<Pair<Int, Int>>()
            this.selectedDate = newSelectedDate
            for (index in data.indices) {
                val newRecord = data[index]
                for (findIndex in records.indices) {
                    val oldRecord = records[findIndex]
                    // Records are matched by the model's addTime when present; if either side has
                    // no addTime, the whole record is compared by equals instead.
                    if (newRecord.scheduleBean?.scheduleModel?.addTime
                            ?: newRecord == oldRecord.scheduleBean?.scheduleModel?.addTime
                            ?: oldRecord) {
                        // A match counts only if its index moved and both sides share a repeat
                        // type.
                        if (index != findIndex) {
                            if (newRecord.scheduleBean!!.scheduleModel!!.repeatType == oldRecord.scheduleBean!!.scheduleModel!!.repeatType) {
                                val repeatType: Int? =
                                    newRecord.scheduleBean!!.scheduleModel!!.repeatType
                                // Repeating or untyped records compare finishedListingDateString;
                                // non-repeating ones compare the finished flag, so only a change
                                // in finish state is recorded as a move.
                                if (repeatType == null || repeatType != RepeatType.NONE.value) {
                                    if (newRecord.scheduleBean!!.scheduleModel!!.finishedListingDateString !=
                                        oldRecord.scheduleBean!!.scheduleModel!!.finishedListingDateString
                                    ) {
                                        movedPositions.add(Pair(findIndex, index))
                                    }
                                } else if (newRecord.scheduleBean!!.scheduleModel!!.finished != oldRecord.scheduleBean!!.scheduleModel!!.finished) {
                                    movedPositions.add(Pair(findIndex, index))
                                }
                            }
                        }
                        // Stops at the first old record that matches, so later duplicates with the
                        // same key are never compared.
                        break
                    }
                }
            }

            this.records.clear()
            this.records.addAll(data)
            // The condition means exactly one move. Example: a record moving from index 2 to 0
            // gives notifyItemMoved(2, 0), then notifyItemChanged(0) so the cell rebinds its new
            // finish state; zero or several moves fall back to a full refresh.
            if (movedPositions.isNotEmpty() && movedPositions.size <= 1) {
                val movePosition = movedPositions[0]
                this.notifyItemMoved(movePosition.first, movePosition.second)
                this.notifyItemChanged(movePosition.second)
            } else {
                this.notifyDataSetChanged()
            }
        } else {
            // selectedDate is updated on this branch as well as on the diff branch.
            this.selectedDate = newSelectedDate
            this.records.clear()
            this.records.addAll(data)
            this.notifyDataSetChanged()
        }
    }

    override val currentRecords: List<ScheduleRecordBean>
        get() = this.records

    /**
     * Always a pair of new empty lists; this adapter supplies no personnel.
     */
    override val personnelLists: Pair<List<SchedulePersonnelModel>, List<TagAssociatedPersonnelModel>>
        get() = Pair(ArrayList(), ArrayList())

    override fun getItemCount(): Int {
        return this.records.size
    }

    /**
     * Select mode, checking, listing changes and page changes need no handling in this adapter, so
     * these callbacks are empty.
     */
    override fun onSelectModeEnter() {

    }

    override fun onRecordChecked(bean: ScheduleRecordBean, checked: Boolean, position: Int) {

    }

    override fun onListingChanged(
        addTime: Long,
        listingContent: String,
        className: String,
        getPosition: Int,
        selectedDate: Int,
        isSelected: Boolean
    ) {
    }

    override fun hasScheduleOn(bean: ScheduleModel): Boolean {
        // Returns the DAO's finished state for this occurrence, keyed by addTime and
        // showBeginDate.
        return this.scheduleDao?.isFinished(bean.addTime!!, bean.showBeginDate)!!
    }

    /**
     * 删除日程后，根据具体日程内容部分删除
     *
     * @param addTime
     * @param showBeginTime
     */
    override fun onScheduleDeleted(
        addTime: Long,
        showBeginTime: Long,
        position: Int,
        selectedDate: Int,
        isSelected: Boolean
    ) {
        // Deletes only the occurrence at showBeginTime, then broadcasts, reloads the fragment and
        // posts a "delete" event, in that order.
        MainThreadPoster.submit(Runnable {
            scheduleDao?.deleteScheduleOnDate(addTime, showBeginTime)
            UpdateDataReceiver.sendUpdateBroadcast()
            fragment.scheduleReload()
            val message = EventMessage()
            message.action = "delete"
            EventBus.getDefault().post(message)
        })
    }

    override fun onDeleteAll(addTime: Long, position: Int, selectedDate: Int, isSelected: Boolean) {
        MainThreadPoster.submit(Runnable {
            // Removes every occurrence sharing this addTime, unlike onScheduleDeleted, and posts
            // "deleteAll".
            scheduleDao?.deleteSchedule(addTime)
            UpdateDataReceiver.sendUpdateBroadcast()
            fragment.scheduleReload()
            val message = EventMessage()
            message.action = "deleteAll"
            EventBus.getDefault().post(message)
        })
    }

    override fun onDeleteBirth(addTime: Long, position: Int) {
        MainThreadPoster.submit(Runnable {
            // Birthdays are marked deleted instead of removed, and no update broadcast is sent
            // here.
            birthScheduleDao?.markDeletedByAddTime(addTime)
            fragment.scheduleReload()
            val message = EventMessage()
            message.action = "deleteAll"
            EventBus.getDefault().post(message)
        })
    }

    /**
     * 日程编辑完成后，更新数据库
     *
     * @param bean
     */
    override fun onScheduleEdited(bean: ScheduleModel, selectedDate: Boolean, isSelected: Int) {
        MainThreadPoster.submit(Runnable {
            // The Boolean named selectedDate picks the write: true finishes this occurrence, false
            // undoes it.
            if (selectedDate) {
                scheduleDao?.finishSchedule(bean.addTime!!, bean.showBeginDate!!)
            } else {
                scheduleDao?.cancelFinishSchedule(bean.addTime!!, bean.showBeginDate!!)
            }
            // The broadcast and the finish tip go through MainThreadPoster.post; the tip appears
            // only when finishing and a context is present, while the fragment reload runs right
            // after posting.
            MainThreadPoster.post(Runnable {
                UpdateDataReceiver.sendUpdateBroadcast()
                if (selectedDate) {
                    context?.let { DialogUtils.showFinishTip(it) }
                }
            })
            fragment.scheduleReload()
        })
    }

    override fun onPageChanged(position: Int) {
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ScheduleViewHolder {
        return createCell(parent, viewType, inflater)
    }

    /**
     * Wraps a RecordCell, whose view becomes the holder's itemView.
     */
    inner class ScheduleViewHolder(
        var cell: RecordCell
    ) : RecyclerView.ViewHolder(cell.view)

    /**
     * 记录需要局部刷新的位置；位置不在待刷新列表中时先刷新已有位置
     */
    override fun queueItemChange(record: ScheduleRecordBean) {
        /**
         * indexOf matches by equals, so a record absent from the list gives -1 and queues nothing.
         */
        val pos = records.indexOf(record)
        /**
         * A position not yet pending flushes the earlier batch first. Example: with [3] pending,
         * queuing the record at 5 notifies 3 at once, then queues 5 and posts its flush.
         */
        if (!pendingPositions.contains(pos)) {
            flushPendingChanges()
        }
        if (pos != -1) {
            pendingPositions.add(pos)
            MainThreadPoster.post(Runnable { flushPendingChanges() })
        }
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val model = records[position]
        // Each cell gets the whole record list along with its own record and position.
        holder.cell.bind(
            model,
            position,
            selectedDate ?: System.currentTimeMillis(),
            records = records
        )
    }


    override fun onViewAttachedToWindow(holder: ScheduleViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ScheduleViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * 根据视图类型创建对应的 ViewHolder
     */
    private fun createCell(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ScheduleViewHolder {

        // Type 1 is a schedule, 6 a birthday, 2 a note; 7 and any unknown type use the default
        // cell.
        val cell: RecordCell = when (viewType) {
            1 -> ScheduleRecordCell(inflater, parent, this)
            6 -> BirthRecordCell(inflater, parent, this)
            2 -> NoteRecordCell(inflater, parent, this)
            7 -> DefaultRecordCell(inflater, parent, this)
            else -> DefaultRecordCell(inflater, parent, this)
        }

        return ScheduleViewHolder(cell)
    }

    override fun getItemViewType(position: Int): Int {
        return records[position].type
    }

    fun showEmptyPlaceholder() {
        records.clear()
        // Type 7 routes this single entry to DefaultRecordCell; any items already in the list are
        // dropped.
        val bean = ScheduleRecordBean(7, null, null, 5)
        records.add(bean)
        notifyDataSetChanged()
    }

    // 批量刷新待更新的位置
    private fun flushPendingChanges() {
        if (pendingPositions.isNotEmpty()) {
            for (p in pendingPositions) {
                // A null payload makes each pending row rebind in full.
                notifyItemChanged(p, null)
            }
            pendingPositions.clear()
        }
    }

    fun findPositionBySchedule(addTime: Long, showBeginTime: Long): Int? {
        for (i in records.indices) {
            if (records[i].type == 1) {
                // Only type-1 records with a model are checked; the first whose addTime and
                // showBeginDate both match wins, and null means no match.
                val model = records[i].scheduleBean?.scheduleModel ?: continue
                if (model.addTime == addTime) {
                    if (records[i].scheduleBean?.scheduleModel?.showBeginDate == showBeginTime) {
                        return i
                    }
                }
            }
        }
        return null
    }
}
