/*
 * Backs a schedule search list: setData copies the records, getItemViewType reads each record's
 * type, and createViewHolder maps that type to a cell class. Cells call back through
 * ScheduleAdapterCallback to complete, delete or recycle schedules. Each of these hands the write
 * to ThreadUtils.runInBackground, where a companion function uses scheduleDao, or
 * uncomingScheduleDao when the schedule type is 18. It then announces the change with an
 * UpdateDataReceiver broadcast and a ScheduleChangedEvent carrying an action string, some from the
 * UI thread and some from the background thread. None of these callbacks edit records; the rows
 * change only when setData or resetToEmpty is called again.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calsavik.calendartime.AppointRepeatPolicy
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DatabaseManager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.ScheduleHeaderCell
import com.calsavik.calendartime.ScheduleMonthCell
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ScheduleWeekCell
import com.calsavik.calendartime.ScheduleYearCell
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.adapter.cell.EmptyCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleLabelCell2
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleListLabelCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleSearchCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.TitleLabelCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SysCalendarFinishStateDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.ScheduleFilterType

import java.util.Date
import java.util.LinkedHashSet

import kotlin.jvm.internal.Ref

/**
 * Both DAOs may be null. Every write below calls them with ?., so a null DAO turns that write into
 * a no-op, while the broadcast and event are still sent.
 */
class ScheduleSearchAdapter(var context: Context?, listFragment: com.calsavik.calendartime.ui.mine.ScheduleSearchFragment, scheduleDao: ScheduleDao?, uncomDao: UncomingScheduleDao?) : RecyclerView.Adapter<ScheduleSearchAdapter.ScheduleViewHolder>(), ScheduleAdapterCallback {

    private var records = mutableListOf<ScheduleRecordBean>()
    var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    var listFragment =listFragment
    /**
     * Passed to every cell as the total count. Set by setData and left unchanged by resetToEmpty.
     */
    var dataSize = 0
    /**
     * A snapshot of the SpManager setting, taken on each setData. applyCompletion reads it to
     * decide whether entries with systemFlag 0 get any completion record.
     */
    var systemCalendarCanFinish = false
    /**
     * Holds setData's num argument; getListTypeText returns it as decimal text, for example 3
     * becomes "3".
     */
    var listType = 0
    //记录选中列表
    var selectedPositions = mutableListOf<Int>()
    var scheduleDao: ScheduleDao? = null

    var uncomingScheduleDao: UncomingScheduleDao? = null
    var filterType = ScheduleFilterType.ALL

    init {
        this.scheduleDao = scheduleDao
        this.uncomingScheduleDao = uncomDao
    }

    companion object {
        /**
         * Returned by getItemViewType only when records is empty. createViewHolder has no branch
         * for 8, so this type gets an EmptyCell.
         */
        const val DEFAULT_VIEW_TYPE = 8
        /**
         * 回收站记录保存 + 按类型软删除 + 与批量删除后的 UI 刷新
         */
        private fun saveRecycleBinRecord(
            listingContent: String,
            addTime: Long,
            classAddTime: String,
            scheduleType: Int,
            adapter: ScheduleSearchAdapter,
        ) {
            val db: RecycleBinDao = DatabaseManager.getInstance().getDao(
                RecycleBinDao::class.java,
                RecycleBinModel::class.java
            )
            // With no cached user, userInfo is null and the record's userID is stored as null.
            val userInfo = UserManager.apiService.getCachedUserInfo(false)
            val model = RecycleBinModel()
            model.title = listingContent
            model.relationAddTime = addTime.toString()
            model.delTime = System.currentTimeMillis()
            model.classAddTime = classAddTime
            // Type 18 goes to uncomingScheduleDao with relationType 1002; any other type, for
            // example 5, goes to scheduleDao with 1001.
            if (scheduleType != 18) {
                model.relationType = 1001
                adapter.scheduleDao?.moveToRecycle(addTime)
            } else {
                model.relationType = 1002
                adapter.uncomingScheduleDao?.moveToRecycle(addTime)
            }
            model.userID = userInfo?.getID()
            model.classAddTime = classAddTime
            // The recycle-bin row is written after the DAO move, on the same background thread.
            // Only then is the refresh posted to the UI thread.
            db.insertOrUpdate(model)
            ThreadUtils.runOnUiThread { refreshAfterDeleteAll() }
        }

        private fun refreshAfterDeleteAll() {
            val zs = ScheduleChangedEvent()
            zs.setAction("deleteAll")
            EventBus.getDefault().post(zs)
            UpdateDataReceiver.sendUpdateBroadcast()
        }

        /**
         * isRepeat is set to true when repeatType is null or is anything but NONE, on both the
         * complete path and the cancel path. It is never set back to false here.
         */
        private fun applyCompletion(
            isComplete: Boolean,
            model: ScheduleRecordBean,
            adapter: ScheduleSearchAdapter,
            isRepeat: Ref.BooleanRef,
        ) {
            if (isComplete) {
                if (model.scheduleBean?.scheduleModel != null) {
                    val scheduleModel = model.scheduleBean!!.scheduleModel!!
                    // A non-zero systemFlag writes through scheduleDao. A zero flag is recorded in
                    // SysCalendarFinishStateDao, keyed by addTime as text, only when
                    // systemCalendarCanFinish is true; otherwise nothing is stored, but the
                    // refresh still runs.
                    if (scheduleModel.systemFlag != 0) {
                        // For a repeating schedule, the date passed to deleteSchedule is the first
                        // occurrence collected between the start of the begin day and the end of
                        // the end day. The call throws if that list is empty. A non-repeating
                        // schedule uses showBeginDate.
                        var showBegin =
                            if (scheduleModel.repeatType == null || scheduleModel.repeatType != RepeatType.NONE.value) {
                                ScheduleRepeatUtil.collectRepeatsOnDay(
                                    scheduleModel,
                                    ScheduleRepeatUtil.getStartOfDay(scheduleModel.beginTime!!),
                                    ScheduleRepeatUtil.getEndOfMonth(scheduleModel.endTime!!)
                                )[0].showBeginDate
                            } else {
                                scheduleModel.showBeginDate!!
                            }
                        // Completion uses the date chosen above, while cancellation at the else
                        // branch always uses showBeginDate. For a repeating schedule the two calls
                        // can therefore use different dates.
                        adapter.scheduleDao?.finishSchedule(scheduleModel.addTime!!, showBegin)
                    } else if (adapter.systemCalendarCanFinish) {
                        SysCalendarFinishStateDao.getInstance().markCompleteDate(
                            scheduleModel.addTime.toString(),
                            scheduleModel.showBeginDate!!
                        )
                    }
                    if (scheduleModel.repeatType == null || scheduleModel.repeatType != RepeatType.NONE.value) {
                        isRepeat.element = true
                    }
                } else if (model.scheduleBean?.uncomingModel != null) {
                    // Completing an uncoming schedule passes the current time, while cancelling it
                    // passes its showBeginDate.
                    adapter.uncomingScheduleDao?.finishSchedule(
                        model.scheduleBean?.uncomingModel!!.addTime!!,
                        System.currentTimeMillis()
                    )
                }
            } else {
                if (model.scheduleBean?.scheduleModel != null) {
                    val scheduleModel = model.scheduleBean!!.scheduleModel!!
                    if (scheduleModel.systemFlag != 0) {
                        adapter.scheduleDao?.cancelFinishSchedule(scheduleModel.addTime!!, scheduleModel.showBeginDate!!)
                    } else if (adapter.systemCalendarCanFinish) {
                        SysCalendarFinishStateDao.getInstance().cancelCompleteDate(
                            scheduleModel.addTime.toString(),
                            scheduleModel.showBeginDate!!
                        )
                    }
                    if (scheduleModel.repeatType == null || scheduleModel.repeatType != RepeatType.NONE.value) {
                        isRepeat.element = true
                    }
                } else if (model.scheduleBean?.uncomingModel != null) {
                    adapter.uncomingScheduleDao?.cancelFinishSchedule(
                        model.scheduleBean?.uncomingModel!!.addTime!!,
                        model.scheduleBean?.uncomingModel!!.showBeginDate!!
                    )
                }
            }
            // Runs even when the bean holds neither model, so such a record still triggers a
            // broadcast and a "refresh" event.
            ThreadUtils.runOnUiThread { refreshAfterComplete(isComplete, adapter) }
        }

        /**
         * The finish tip appears only when completing and when context is not null. The broadcast
         * and the "refresh" event are sent in both cases.
         */
        private fun refreshAfterComplete(isComplete: Boolean, adapter: ScheduleSearchAdapter) {
            if (isComplete) {
                adapter.context?.let { DialogUtils.showFinishTip(it) }
            }
            UpdateDataReceiver.sendUpdateBroadcast()
            val zs = ScheduleChangedEvent()
            zs.setAction("refresh")
            EventBus.getDefault().post(zs)
        }

        private fun applyScheduleUpdate(
            isComplete: Boolean,
            adapter: ScheduleSearchAdapter,
            bean: ScheduleModel,
        ) {
            if (isComplete) {
                adapter.scheduleDao?.finishSchedule(bean.addTime!!, bean.showBeginDate!!)
                // Every child returned by getChildSchedules is marked finished on the parent's
                // showBeginDate; a null list skips this step. The cancel branch leaves the
                // children as they are.
                adapter.scheduleDao?.getChildSchedules(bean.addTime!!)?.forEach { childBean ->
                    DatabaseManager.getInstance().getDao(
                        ScheduleChildDao::class.java,
                        ScheduleChildModel::class.java
                    ).markFinished(childBean, bean.showBeginDate!!, false)
                }
            } else {
                adapter.scheduleDao?.cancelFinishSchedule(bean.addTime!!, bean.showBeginDate!!)
            }
            ThreadUtils.runOnUiThread { refreshAfterUpdate() }
        }

        private fun refreshAfterUpdate() {
            UpdateDataReceiver.sendUpdateBroadcast()
            val zs = ScheduleChangedEvent()
            zs.setAction("refresh")
            EventBus.getDefault().post(zs)
        }

        /**
         * Ends a repeating series on the day before curTime, or deletes the whole series when that
         * day falls before beginTime.
         */
        private fun applyRepeatDelete(
            curTime: Long,
            model1: ScheduleModel,
            adapter: ScheduleSearchAdapter,
            scheduleType: Int,
        ) {
            // Example: with beginTime on day 10, a curTime on day 10 gives an endTime on day 9,
            // which is before beginTime, so everything is deleted. A curTime on day 15 gives
            // endRepeatDate day 14, and the earlier occurrences are kept.
            val endTime = DateUtils.addDays(Date(curTime), -1).time
            if (endTime < model1.beginTime!!) {
                // deleteAll calls clearSelection, which issues RecyclerView notifications, so it
                // is posted to the UI thread. deleteAll then starts its own background delete.
                ThreadUtils.runOnUiThread {
                    deleteAfterRepeat(adapter, model1, scheduleType)
                }
            } else {
                // notEnd and endRepeatDate change only when pruneAppointDates returns false. When
                // it returns true, the model is saved as pruneAppointDates left it.
                if (!AppointRepeatPolicy.pruneAppointDates(model1, curTime)) {
                    model1.notEnd = 0
                    model1.endRepeatDate = endTime
                }
                // The shortened series is kept (ScheduleDao.deleteByAddTime would remove its row).
                adapter.scheduleDao?.updateSchedule(model1)
                // This branch sends the broadcast and the "delete" event straight from the
                // background thread, without runOnUiThread.
                UpdateDataReceiver.sendUpdateBroadcast()
                val zs = ScheduleChangedEvent()
                zs.setAction("delete")
                EventBus.getDefault().post(zs)
            }
        }

        private fun deleteAfterRepeat(adapter: ScheduleSearchAdapter, model1: ScheduleModel, scheduleType: Int) {
            // position 0 and quitShare false are fixed values; deleteAll uses only addTime and
            // type.
            adapter.deleteAll(model1.addTime!!, 0, scheduleType, false)
        }

        /**
         * The position parameter receives deleteAll's type. 18 selects uncomingScheduleDao; every
         * other value selects scheduleDao.
         */
        private fun deleteSelectedByType(position: Int, adapter: ScheduleSearchAdapter, addTime: Long) {
            if (position != 18) {
                adapter.scheduleDao?.deleteSchedule(addTime)
            } else {
                adapter.uncomingScheduleDao?.deleteSchedule(addTime)
            }
            UpdateDataReceiver.sendUpdateBroadcast()
            val zs = ScheduleChangedEvent()
            zs.setAction("deleteAll")
            EventBus.getDefault().post(zs)
        }

        /**
         * deleteOne passes its addTime as showBeginDate and its deleteTime as deleteDate. The
         * event posted here is "delete", not "deleteAll".
         */
        private fun deleteTimeRange(adapter: ScheduleSearchAdapter, showBeginDate: Long, deleteDate: Long) {
            adapter.scheduleDao?.deleteScheduleOnDate(showBeginDate, deleteDate)
            UpdateDataReceiver.sendUpdateBroadcast()
            val zs = ScheduleChangedEvent()
            zs.setAction("delete")
            EventBus.getDefault().post(zs)
        }
    }

    /**
     * The adapter keeps its own list, so later changes to data do not show until setData is called
     * again. dataSize, listType and the SpManager flag are refreshed together, then the whole list
     * is rebound.
     */
    fun setData(data: MutableList<ScheduleRecordBean>, num: Int = 0){
        this.dataSize = data.size
        this.systemCalendarCanFinish = SpManager.getSystemCalendarCanFinish()
        this.records.clear()
        this.records.addAll(data)
        this.listType = num
        notifyDataSetChanged()
    }

    fun getListTypeText(): String {
        return listType.toString()
    }

    override fun getPersonnel(): Pair<MutableList<SchedulePersonnelModel>, MutableList<TagAssociatedPersonnelModel>> {
        return Pair(ArrayList(), ArrayList())
    }
    /**
     * Returns the adapter's own list, not a copy, so later setData calls are visible through it.
     */
    override fun getRecords(): List<ScheduleRecordBean> {
        return records
    }
    /**
     * Returns a new empty set on each call, so no selection keys are ever reported.
     */
    override fun getSelectedKeys(): Set<String> {
        return LinkedHashSet<String>()
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (records.isNotEmpty()) records[position].type else DEFAULT_VIEW_TYPE
    }


    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val info = records[position]
        // Each cell receives its position, a fixed 0, dataSize, filterType and the full record
        // list.
        holder.cell.bindCell(info, position, 0, dataSize, filterType, records)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        return createViewHolder(parent, viewType, layoutInflater)
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): ScheduleViewHolder {
        val cell: ScheduleCell
        // Types 19, 1, 22, 23, 24 and 2 have their own cells; any other value, including
        // DEFAULT_VIEW_TYPE, gets an EmptyCell.
        cell = when (viewType) {
            19 -> {
                ScheduleHeaderCell(mInflater, parent, this)
            }

            1 -> {
                ScheduleSearchCell(mInflater, parent, this)
            }

            22 -> {
                ScheduleMonthCell(mInflater, parent, this)
            }

            23 -> {
                ScheduleWeekCell(mInflater, parent, this)
            }

            24 -> {
                ScheduleYearCell(mInflater, parent, this)
            }

            2 -> {
                TitleLabelCell(mInflater, parent, this)
            }
            else -> {
                EmptyCell(mInflater, parent, this)
            }
        }
        // cell.createView() runs inside the ScheduleViewHolder constructor and supplies its
        // itemView.
        return ScheduleViewHolder(cell)
    }

    override fun onViewDetachedFromWindow(holder: ScheduleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Only a ScheduleListLabelCell is reset: its delete state is cleared when the row leaves
        // the window. Other cells are left untouched.
        when (holder.cell) {
            is ScheduleLabelCell2 -> {

            }
            is ScheduleListLabelCell -> {
                (holder.cell as ScheduleListLabelCell).mContent.setIsDelete(false)
            }
            else -> {

            }
        }
    }

    /**
     * Replaces all rows with a single bean built from (23, null, null, 5). dataSize and
     * selectedPositions are not changed.
     */
    fun resetToEmpty() {
        this.records.clear()
        val bean = ScheduleRecordBean(23, null, null, 5)
        records.add(bean)
        this.notifyDataSetChanged()
    }

    inner class ScheduleViewHolder(recordCell: ScheduleCell) : RecyclerView.ViewHolder(recordCell.createView()) {
        var cell: ScheduleCell = recordCell
    }

    /**
     * No-op; the rows change only through setData and resetToEmpty.
     */
    override fun refresh() {

    }

    override fun setSortMode(position: Int) {

    }

    /**
     * Example: with selection [2], a record at index 5 clears 2 (notifying it) and the selection
     * becomes [5]. Calling again for 5 skips the clear and gives [5, 5]. A record not in the list
     * has index -1, which clears the selection and adds nothing.
     */
    override fun updateRecord(model: ScheduleRecordBean) {
        val index = records.indexOf(model)
        //该项未被选中时，先清除之前的选中
        if (!selectedPositions.contains(index)) {
            clearSelection()
        }
        if (index != -1) {
            selectedPositions.add(index)
        }
    }

    /**
     * Each stored position is rebound with a null payload before the list is emptied, so a
     * duplicated position is notified twice.
     */
    fun clearSelection() {
        if (selectedPositions.isNotEmpty()) {
            for (position in selectedPositions) {
                notifyItemChanged(position, null)
            }
            selectedPositions.clear()
        }
    }

    /**
     * position is not used. The write runs in the background, and records are not touched; rows
     * refresh only through the event listeners.
     */
    override fun updateItem(model: ScheduleRecordBean, isComplete: Boolean, position: Int) {
        val isRepeat = Ref.BooleanRef()
        ThreadUtils.runInBackground { applyCompletion(isComplete, model, this, isRepeat) }
    }

    /**
     * Unlike updateItem, this takes a ScheduleModel directly, always uses its showBeginDate, and
     * on completion also finishes its child schedules.
     */
    override fun updateModel(bean: ScheduleModel, isComplete: Boolean, position: Int) {
        ThreadUtils.runInBackground { applyScheduleUpdate(isComplete, this, bean) }
    }

    /**
     * The selection is cleared on the caller's thread before the background delete starts.
     * position and quitShare are ignored.
     */
    override fun deleteAll(addTime: Long, position: Int, type: Int, quitShare: Boolean) {
        //删除前先清除选中
        clearSelection()
        ThreadUtils.runInBackground { deleteSelectedByType(type, this, addTime) }
    }

    /**
     * Only posts "deleteAll": there is no DAO call, records are unchanged, and addTime and
     * position are not used.
     */
    override fun removeRecord(addTime: Long, position: Int) {
        val zs = ScheduleChangedEvent()
        zs.setAction("deleteAll")
        EventBus.getDefault().post(zs)
    }

    /**
     * Returns true only when isFinished returns true. A null scheduleDao gives false, and so does
     * any exception, including a null addTime hitting !!.
     */
    override fun isEditable(bean: ScheduleModel): Boolean {
        try {
            return scheduleDao?.isFinished(bean.addTime!!, bean.showBeginDate) == true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * position, type and quitShare are ignored.
     */
    override fun deleteOne(addTime: Long, deleteTime: Long, position: Int, type: Int, quitShare: Boolean) {
        ThreadUtils.runInBackground { deleteTimeRange(this, addTime, deleteTime) }
    }

    /**
     * Not a callback override. It runs applyRepeatDelete in the background with the caller's
     * curTime.
     */
    fun deleteRepeatSchedule(model: ScheduleModel, curTime: Long, type: Int) {
        ThreadUtils.runInBackground { applyRepeatDelete(curTime, model, this, type) }
    }

    /**
     * className is stored as the recycle-bin record's classAddTime. The selection is cleared
     * first, on the caller's thread.
     */
    override fun recycleOne(addTime: Long, listingContent: String, className: String, position: Int, scheduleType: Int, quitShare: Boolean) {
        clearSelection()
        ThreadUtils.runInBackground {
            saveRecycleBinRecord(listingContent, addTime, className, scheduleType, this)
        }
    }
}
