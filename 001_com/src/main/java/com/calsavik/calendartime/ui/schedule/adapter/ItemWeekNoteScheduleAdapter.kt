/*
 * Shows a week-note list of schedule records in a RecyclerView, picking a cell class for each
 * record's type and handling the callbacks those cells raise. setData copies the rows into records
 * and puts a placeholder row in when the list is empty; getItemViewType and createViewHolder then
 * turn each row's type into a cell. Completion, deletion and recycle-bin callbacks write through
 * the DaoProvider DAOs, some on a background thread through ThreadUtils. They then signal the
 * change through UpdateDataReceiver broadcasts, ScheduleChangedEvent posts on EventBus, or the
 * host fragment's onPositionChanged. selectedPositions remembers rows marked through updateRecord
 * so that clearSelectedPositions can redraw them.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.AppointRepeatPolicy
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DaoProvider
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.NoteCell
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.adapter.cell.BirthdayCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.EmptyCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ItemWeekNoteScheduleListLabelCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleLabelCell2
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleListLabelCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.TimeLabelCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SysCalendarFinishStateDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.ItemWeekNoteFragment
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.utils.DialogUtils
import java.util.Date

/**
 * RecyclerView adapter for the week note schedule list: maps [ScheduleRecordBean] rows to cells
 * and handles the completion, deletion and recycle-bin callbacks of those cells.
 */
class ItemWeekNoteScheduleAdapter(context: Context?, listFragment: ItemWeekNoteFragment) : RecyclerView.Adapter<ItemWeekNoteScheduleAdapter.ScheduleViewHolder>(), ScheduleAdapterCallback {
    private val hostFragment: ItemWeekNoteFragment = listFragment
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Backing list for every row the adapter shows; setData clears and refills it in place rather
     * than replacing it.
     */
    private var records: MutableList<ScheduleRecordBean> = java.util.ArrayList()

    /**
     * Returns the live backing list, not a copy, so a caller that holds it sees later setData
     * changes.
     */
    override fun getRecords(): List<ScheduleRecordBean> = records
    /**
     * Holds the same fragment object as hostFragment; the deletion and completion paths call
     * onPositionChanged through this field.
     */
    private val fragment = listFragment
    private val context: Context? = context
    /**
     * Indices into records marked by updateRecord; clearSelectedPositions redraws and then empties
     * them.
     */
    private val selectedPositions: MutableList<Int>  = arrayListOf()
    /**
     * Count of real rows from the last setData, taken before any placeholder is added, so it is 0
     * while getItemCount reports the single placeholder row.
     */
    private var dataSize = 0
    /**
     * Passed to NoteCell only when createViewHolder builds a new one, so only cells created after
     * setData see the new value.
     */
    private var weekNote = false

    /** The fragment hosting the week-note list. */
    val listFragment: ItemWeekNoteFragment
        get() = hostFragment

    /** Current rows, as set by [setData]. */
    val records2: List<ScheduleRecordBean>
        get() = records

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val record = records[position]
        // Each cell receives its row, its position, the real row count, the current filter and the
        // whole list, so a cell can look at neighbouring rows.
        holder.cell.bindCell(record, position, 0, dataSize, filterType, records)
    }

    var userInfo: UserInfoBean? = null

    fun setCurrentUser(user: UserInfoBean?) {
        userInfo = user
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
            return createViewHolder(parent, viewType, inflater)
    }

    /**
     * For example, an empty list leaves dataSize at 0 and records holding one
     * ScheduleRecordBean(6, null, null, 5), which gives getItemCount 1. A list of 4 rows gives
     * dataSize 4 and 4 items.
     */
    fun setData(data: List<ScheduleRecordBean>, weekNote: Boolean = false) {
        dataSize = data.size
        this.records.clear()
        this.records.addAll(data)
        // Set before notifyDataSetChanged so that cells created during the coming layout pass
        // receive the new flag.
        this.weekNote = weekNote
        if (this.records.isEmpty()) {
            val bean = ScheduleRecordBean(6, null, null, 5)
            this.records.add(bean)
            notifyDataSetChanged()
        } else {
            notifyDataSetChanged()
        }

    }
    /**
     * A detached ScheduleListLabelCell has its content's delete state reset to false, so a
     * recycled view does not come back still in that state; ScheduleLabelCell2 is left as it is.
     */
    override fun onViewDetachedFromWindow(holder: ScheduleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val cell = holder.cell
        if(cell is ScheduleLabelCell2){
        }else{
            if(cell is ScheduleListLabelCell){
                cell.mContent.setIsDelete(false)
            }
        }
    }

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * The fallback EMPTY_VIEW_TYPE has no case of its own in createViewHolder, so it reaches the
     * else branch and becomes an EmptyCell.
     */
    override fun getItemViewType(position: Int): Int {
        return if (records.isNotEmpty()) records[position].type else EMPTY_VIEW_TYPE
    }

    private fun createViewHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): ScheduleViewHolder {
        // Types 9 and 18 share one cell class, and any type not listed here, 8 included, gets an
        // EmptyCell; every cell receives this adapter as its callback.
        val cell = when(viewType){
            1->{
                ScheduleLabelCell2(mInflater, parent,this)
            }
            2->{
                BirthdayCell(mInflater, parent,this)
            }
            6->{
                NoteCell(mInflater, parent,this,weekNote)
            }
            9,18->{
                ItemWeekNoteScheduleListLabelCell(mInflater, parent,this)
            }
            25->{
                TimeLabelCell(mInflater, parent,this)
            }
            else->{
                EmptyCell(mInflater,parent,this)
            }
        }
        return ScheduleViewHolder(cell)
    }

    override fun setSortMode(position: Int) {

    }

    /**
     * The position is not used; the DAO work in deleteSchedule runs off the main thread.
     */
    override fun updateModel(bean: ScheduleModel, isComplete: Boolean, position: Int) {
        ThreadUtils.runInBackground{
            deleteSchedule(isComplete,bean)
        }
    }

    /**
     * completeSchedule gets this adapter so it can reach the fragment and context after the DAO
     * work on the background thread.
     */
    override fun updateItem(bean: ScheduleRecordBean, isComplete: Boolean, position: Int) {
        ThreadUtils.runInBackground{
            completeSchedule(isComplete,bean,this, position)
        }
    }

    /**
     * Example: with selectedPositions [3] and the model at index 5, 5 is not in the list, so index
     * 3 is redrawn, the list is cleared and becomes [5]. A model not found gives -1, which clears
     * the list and adds nothing.
     */
    override fun updateRecord(model: ScheduleRecordBean) {
        val position = records.indexOf(model)
        if (!selectedPositions.contains(position)) clearSelectedPositions()
        if (position != -1) selectedPositions.add(position)
    }

    override fun getSelectedKeys(): Set<String> {
        return mutableSetOf()
    }

    /**
     * Starts as ALL and is handed to every bindCell call.
     */
    private var filterType: ScheduleFilterType = ScheduleFilterType.ALL

    /**
     * Asks the fragment to refresh as though position 0 had changed.
     */
    override fun refresh() {
        fragment.onPositionChanged(0)
    }

    /**
     * Each marked row is redrawn with a null payload before the list is cleared, so the cells
     * rebind without their selection.
     */
    fun clearSelectedPositions() {
        if (selectedPositions.isEmpty()) return
        for (selectedPosition in selectedPositions) {
            notifyItemChanged(selectedPosition, null)
        }
        selectedPositions.clear()
    }

    /**
     * Type 18 changes nothing in storage but still runs deleteItem. Other types end the repeat the
     * day before deleteTime: a deleteTime on the 10th gives an endDate on the 9th. If that falls
     * before beginTime, the whole schedule goes through deleteAll, which posts its own event, and
     * the method returns before deleteItem.
     */
    fun endRepeatSchedule(model:ScheduleModel, deleteTime:Long, type:Int, position:Int) {
        when (type) {
            18,//预约日程
                -> {
            }
            else -> {//系统日程或者自建日程
                val endDate = DateUtils.addDays(Date(deleteTime), -1).time
                if (endDate < model.beginTime!!) {//1、结束日期小于开始日期直接删除整个日程。
                    deleteAll(model.addTime!!, position, type, false)
                    return
                }
                // The repeat end and notEnd = 0 are written only when pruneAppointDates returns
                // false; either way the model is then saved by updateSchedule.
                if (!AppointRepeatPolicy.pruneAppointDates(model, deleteTime)) {
                    model.endRepeatDate = endDate
                    model.notEnd = 0
                }
                val mScheduleDao: ScheduleDao? = DaoProvider.scheduleDao
                mScheduleDao?.updateSchedule(model)
                //更新相关记录修改时间
                DaoProvider.scheduleDao?.let {
                    // The shortened model is kept (deleteByAddTime would remove its row); only the
                    // modify time is refreshed, as ScheduleRecordAdapter.deleteSchedule does.
                    it.updateModifyTime(model.addTime!!)
                }

            }
        }
        deleteItem(position)
    }

    /**
     * The position is not used; moveToRecycleBin does the DAO work on a background thread and
     * posts its event from the UI thread.
     */
    override fun recycleOne(addTime: Long, listingContent: String, className: String, position: Int, scheduleType: Int, quitShare: Boolean) {
        ThreadUtils.runInBackground{
            moveToRecycleBin(listingContent ,addTime,className,scheduleType)
        }
    }

    /**
     * When quitShare is true, a dialog is opened whose third argument is 1 for type 18 and 0
     * otherwise. Tag 0 runs deleteItem with the "deleteAll" action, and tag 1 only clears the
     * selection. This path needs a non-null context.
     */
    override fun deleteOne(addTime: Long, deleteTime: Long, position: Int, type: Int, quitShare: Boolean) {
        if (quitShare) {
            when (type) {
                18 ->
                    CustomDialogUtils.openScheduleByTime(context!!, addTime, 1) { tag ->
                        when (tag) {
                            0 -> {
                                deleteItem(position, 1)
                            }
                            1 -> {
                                clearSelectedPositions()
                            }
                        }
                    }
                else ->
                    CustomDialogUtils.openScheduleByTime(context!!, addTime, 0) { tag ->
                        when (tag) {
                            0 -> {
                                deleteItem(position, 1)
                            }
                            1 -> {
                                clearSelectedPositions()
                            }
                        }
                    }


            }
        } else {
            // Without quitShare, only the occurrence at deleteTime is removed, from the uncoming
            // DAO for type 18 or the schedule DAO otherwise, and then the "delete" action is
            // signalled.
            when (type) {
                18 -> {
                    val iDao: UncomingScheduleDao? = DaoProvider.uncomingScheduleDao
                    iDao?.deleteScheduleOnDate(addTime, deleteTime)
                }
                else -> {
                    val iDao: ScheduleDao? = DaoProvider.scheduleDao
                    iDao?.deleteScheduleOnDate(addTime, deleteTime)

                }
            }
            deleteItem(position)
        }
    }

    private fun deleteItem(position: Int, type: Int = 0) {
        when (type) {
            0 -> {
                // Both branches broadcast the data change, tell the fragment which position
                // changed, and post ScheduleChangedEvent. They differ only in the tag, "delete" or
                // "deleteAll".
                UpdateDataReceiver.sendUpdateBroadcast()
                fragment.onPositionChanged(position)
                val bus = ScheduleChangedEvent()
                bus.action = "delete"
                EventBus.getDefault().post(bus)

            }
            else -> {
                UpdateDataReceiver.sendUpdateBroadcast()
                fragment.onPositionChanged(position)
                val bus = ScheduleChangedEvent()
                bus.action = "deleteAll"
                EventBus.getDefault().post(bus)
            }
        }
    }

    //删除所有重复日程的实现
    override fun deleteAll(addTime: Long, position: Int, scheduleType: Int, quitShare: Boolean) {

        // Type 18 rows are deleted from the uncoming DAO and all others from the schedule DAO.
        // Unlike deleteItem, the fragment's onPositionChanged is not called here; only the
        // broadcast and the event follow.
        if (scheduleType == 18) {
            val iDao: UncomingScheduleDao? = DaoProvider.uncomingScheduleDao
            iDao?.deleteByAddTime(addTime)
        } else {
            val dao: ScheduleDao? = DaoProvider.scheduleDao
            dao?.deleteSchedule(addTime)
        }
        UpdateDataReceiver.sendUpdateBroadcast()
        val bus = ScheduleChangedEvent()
        bus.action = "deleteAll"
        EventBus.getDefault().post(bus)
    }
    /**
     * Writes nothing to storage; it only tells the fragment and posts the "deleteAll" event.
     */
    override fun removeRecord(addTime: Long, position: Int) {
        fragment.onPositionChanged(position)
        val bus = ScheduleChangedEvent()
        bus.action = "deleteAll"
        EventBus.getDefault().post(bus)
    }

    /**
     * Returns two new empty lists on each call.
     */
    override fun getPersonnel(): Pair<MutableList<SchedulePersonnelModel>, MutableList<TagAssociatedPersonnelModel>> {
        return Pair<MutableList<SchedulePersonnelModel>, MutableList<TagAssociatedPersonnelModel>> (mutableListOf(),mutableListOf())
    }

    /**
     * 判断日程是否可以被编辑
     * Check if schedule can be edited
     */
    override fun isEditable(bean: ScheduleModel): Boolean {
        // Any exception gives false, including the one thrown by the non-null assertion when
        // scheduleDao is null or addTime is null.
        var isEdit= false
        try {
            val dao = DaoProvider.scheduleDao
            isEdit = dao?.canEdit(bean.addTime!!, bean.showBeginDate)!!
        }catch (_: Exception){

        }

        return isEdit
    }

    /**
     * The cell builds the item view once, when the holder is constructed, and the holder keeps the
     * cell for binding in onBindViewHolder.
     */
    inner class ScheduleViewHolder(recordCell: ScheduleCell) : RecyclerView.ViewHolder(recordCell.createView()) {
        var cell = recordCell
    }

    companion object {
        /**
         * Used only by getItemViewType; no branch in createViewHolder matches it.
         */
        private const val EMPTY_VIEW_TYPE = 8
        /**
         * Posts the event first and broadcasts second; moveToRecycleBin calls it on the UI thread.
         */
        private fun postDeleteAllEvent() {
            val bus = ScheduleChangedEvent()
            bus.action = "deleteAll"
            EventBus.getDefault().post(bus)
            UpdateDataReceiver.sendUpdateBroadcast()
        }

        /**
         * Runs on the background thread started by recycleOne. relationType is 1002 for type 18
         * and 1001 otherwise, and the source row is passed to the matching DAO's moveToRecycle.
         * relationAddTime stores addTime as a string, and delTime is the current time.
         */
        private fun moveToRecycleBin(listingContent: String, addTime: Long, className: String, scheduleType: Int) {
            val dao: RecycleBinDao = DatabaseManager.getInstance()
                .getDao(RecycleBinDao::class.java, RecycleBinModel::class.java)
            val bean = UserManager.apiService.getCachedUserInfo(false)
            val recycleBinBean = RecycleBinModel()
            recycleBinBean.title = listingContent
            recycleBinBean.relationAddTime = "$addTime"
            recycleBinBean.delTime = System.currentTimeMillis()
            recycleBinBean.classAddTime = className
            if (scheduleType == 18) {
                recycleBinBean.relationType = 1002
                val iDao: UncomingScheduleDao? = DaoProvider.uncomingScheduleDao
                iDao?.moveToRecycle(addTime)
            } else {
                recycleBinBean.relationType = 1001
                DaoProvider.scheduleDao?.moveToRecycle(addTime)
            }
            // userID is null when there is no cached user info.
            recycleBinBean.userID = bean?.id
            recycleBinBean.classAddTime = className
            dao.insertOrUpdate(recycleBinBean)
            ThreadUtils.runOnUiThread { postDeleteAllEvent() }
        }

        /**
         * Despite the name, isComplete=true removes the occurrence on showBeginDate, while false
         * cancels a finish state in the schedule table.
         */
        private fun deleteSchedule(isComplete: Boolean, bean: ScheduleModel) {
            // Both branches only send the update broadcast; neither calls the fragment or posts a
            // ScheduleChangedEvent.
            if (isComplete) {
                val dao: ScheduleDao? = DaoProvider.scheduleDao
                dao?.finishSchedule(bean.addTime!!, bean.showBeginDate!!)
                UpdateDataReceiver.sendUpdateBroadcast()
                ThreadUtils.runOnUiThread {
                    // emptyAction has an empty body, so this UI-thread post has no effect.
                    emptyAction()
                }
            } else {
                val iDao: ScheduleDao? = DaoProvider.scheduleDao
                iDao?.cancelFinishSchedule(bean.addTime!!, bean.showBeginDate!!)
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        }

        private fun emptyAction() {}
        /**
         * Picks one of three stores. With no scheduleModel, the uncoming DAO is used. With
         * systemFlag equal to 0, SysCalendarFinishStateDao is used, and only when SpManager allows
         * finishing system calendar entries. Otherwise the schedule DAO is used.
         */
        private fun completeSchedule(isComplete: Boolean, bean: ScheduleRecordBean, adapter: ItemWeekNoteScheduleAdapter,position: Int) {
            if (isComplete) {
                if(bean.scheduleBean?.scheduleModel == null){//uncoming预约日程的标签
                    val iUncomingDao: UncomingScheduleDao? = DaoProvider.uncomingScheduleDao
                    // The finish date for an uncoming schedule comes from
                    // NetworkUtils.getServerDate rather than the device clock.
                    iUncomingDao?.finishSchedule(bean.scheduleBean?.uncomingModel?.addTime!!, NetworkUtils.getServerDate().time)
                }else{
                    if (bean.scheduleBean?.scheduleModel?.systemFlag != null && bean.scheduleBean?.scheduleModel?.systemFlag == 0) {
                        if (SpManager.getSystemCalendarCanFinish()) {
                            SysCalendarFinishStateDao.getInstance().markCompleteDate(bean.scheduleBean?.scheduleModel?.addTime?.toString()!!, bean.scheduleBean?.scheduleModel?.showBeginDate!!)
                        }
                    } else {
                        val iDao: ScheduleDao? = DaoProvider.scheduleDao
                        iDao?.finishSchedule(bean.scheduleBean?.scheduleModel?.addTime!!, bean.scheduleBean?.scheduleModel?.showBeginDate!!)
                    }
                }
                UpdateDataReceiver.sendUpdateBroadcast()
            } else {
                if(bean.scheduleBean?.scheduleModel == null){//uncoming预约日程的标签
                    val iUncomingDao: UncomingScheduleDao? = DaoProvider.uncomingScheduleDao
                    // When the uncoming model has no showBeginDate, the cancel uses 0 as the date.
                    iUncomingDao?.cancelFinishSchedule(bean.scheduleBean?.uncomingModel?.addTime!!,  bean.scheduleBean?.uncomingModel?.showBeginDate ?: 0L)
                }else{
                    if (bean.scheduleBean?.scheduleModel?.systemFlag != null && bean.scheduleBean?.scheduleModel?.systemFlag == 0) {
                        if (SpManager.getSystemCalendarCanFinish()) {
                            SysCalendarFinishStateDao.getInstance().cancelCompleteDate(bean.scheduleBean!!.scheduleModel!!.addTime.toString(), bean.scheduleBean!!.scheduleModel!!.showBeginDate!!)
                        }
                    } else {
                        val iDao: ScheduleDao? = DaoProvider.scheduleDao
                        iDao?.cancelFinishSchedule(bean.scheduleBean?.scheduleModel?.addTime!!, bean.scheduleBean?.scheduleModel?.showBeginDate!!)
                    }
                }
                UpdateDataReceiver.sendUpdateBroadcast()
            }
            // Runs on the background thread that calls completeSchedule, while the result dialog
            // is posted to the UI thread after it.
            adapter.fragment.onPositionChanged(position)
            ThreadUtils.runOnUiThread{
                showResultDialog(isComplete, adapter)
            }
        }

        /**
         * Only a completion (success = true) with a non-null context shows the finish tip;
         * cancelling a completion shows nothing.
         */
        private fun showResultDialog(success: Boolean, adapter: ItemWeekNoteScheduleAdapter) {
            if (success) {
                adapter.context.let {
                    it?.let { it1 -> DialogUtils.showFinishTip(it1) }
                }
            }
        }
    }
}
