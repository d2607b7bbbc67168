/*
 * Adapts a list of schedule rows to a RecyclerView and serves as the callback that every row cell
 * gets for reading rows and acting on them. replaceData fills the rows and the personnel lists,
 * and binding hands each cell the whole row list with the filter and row count. Completing,
 * deleting or recycling a schedule goes through the schedule, upcoming or birthday DAOs. The row
 * is then taken out of the list, the fragment is told to refresh, a data-update broadcast is sent
 * and a ScheduleChangedEvent is posted on EventBus. Rows whose type is -3 go to the
 * upcoming-schedule DAO and all other rows go to the schedule DAO.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.bean.UserInfoBean
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.AppointRepeatPolicy
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.adapter.cell.EmptyCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleEmptyCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleLabelCell2
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleListLabelCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.TimeLabelCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.ScheduleListFragment
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.utils.DialogUtils
import java.util.Collections
import java.util.Date

/**
 * Each cell made in createViewHolder gets this adapter as its ScheduleAdapterCallback, so cell
 * actions call back into the methods below.
 */
class ScheduleRecordAdapter(
    context: Context?,
    listFragment: ScheduleListFragment,
    scheduleDao: ScheduleDao?,
    birthScheduleDao: BirthScheduleDao?,
    uncomDao: UncomingScheduleDao?
) : RecyclerView.Adapter<ScheduleRecordAdapter.ScheduleViewHolder>(), ScheduleAdapterCallback {

    /**
     * Written by both setCurrentUser and setUserInfo and read by getUserInfo.
     */
    private var currentUser: UserInfoBean? = null
    /**
     * Size of the data last passed to replaceData, counted before any empty-list row is added, and
     * handed to every cell on bind.
     */
    private var max = 0
    private var defaultEditMode = 0
    /**
     * setEditMode only stores the mode, while updateSelectionMode also redraws all rows, so
     * callers of setEditMode must trigger their own redraw.
     */
    private var editMode = defaultEditMode
    private var selectListener: OnItemSelectListener? = null
    /**
     * Handed to cells through getSelectedKeys as a read-only Set.
     */
    private val selectedKeys = mutableSetOf<String>()

    /**
     * Both personnel lists are refilled in replaceData and handed to cells through getPersonnel.
     */
    private val sPersonnel: MutableList<SchedulePersonnelModel> = mutableListOf()
    private val tPersonnel: MutableList<TagAssociatedPersonnelModel> = mutableListOf()
    private val mInflater = LayoutInflater.from(context)
    private val records = mutableListOf<ScheduleRecordBean>()
    private val listFragment = listFragment
    private val scheduleDao: ScheduleDao? = scheduleDao
    private val uncomingScheduleDao: UncomingScheduleDao? = uncomDao
    private val birthScheduleDao: BirthScheduleDao? = birthScheduleDao
    /**
     * Indices of rows touched by one ongoing action; see updateRecord for how a new action flushes
     * the old set.
     */
    private val changedPositions = mutableListOf<Int>()
    private val context: Context? = context

    override fun getRecords() = records

    /**
     * With clearSelection false, select becomes state == 5, and updateItem sets state 5 for a
     * completed task, so completed rows stay selected.
     */
    fun updateSelectionMode(mode: Int, clearSelection: Boolean = true) {
        editMode = mode
        if (clearSelection) {
            records.forEach { it.select = false }
        } else {
            // 非清除时，已完成的项保持选中
            records.forEach { it.select = it.state == 5 }
        }
        notifyDataSetChanged()
    }

    /**
     * Does nothing when no listener has been set.
     */
    fun notifySelectionChanged(position: Int, data: List<ScheduleRecordBean>) {
        selectListener?.onItemSelect(position, data)
    }

    fun setEditMode(mode: Int) {
        editMode = mode
    }

    fun setCurrentUser(user: UserInfoBean?) {
        currentUser = user
    }

    fun setOnItemSelectListener(onItemSelectListener: OnItemSelectListener) {
        selectListener = onItemSelectListener
    }

    fun setUserInfo(user: UserInfoBean?) {
        currentUser = user
    }

    /**
     * Filter from the last replaceData, passed to every cell on bind.
     */
    private var currType: ScheduleFilterType = ScheduleFilterType.ALL

    override fun getSelectedKeys(): Set<String> = selectedKeys

    fun getCurrentEditMode(): Int = editMode

    fun getEditMode(): Int = editMode

    fun getUserInfo(): UserInfoBean? = currentUser

    /**
     * 更新一个日程
     *
     * @param bean
     */
    override fun updateItem(bean: ScheduleRecordBean, taskComplete: Boolean, position: Int) {
        val scheduleModel = bean.scheduleBean?.scheduleModel
        if (scheduleModel != null) {
            // 执行更新数据库状态
            updateModel(scheduleModel, taskComplete, position)
            bean.state = if (taskComplete) 5 else 4
            notifyItemChanged(position)
        }
    }

    override fun refresh() {
        // Asks the fragment to refresh from position 0.
        listFragment.refreshList(0)
    }

    override fun setSortMode(mode: Int) {
        listFragment.setSortMode(mode)
    }

    /**
     * 删除的逻辑
     *
     * @param model
     */
    fun deleteSchedule(
        model: ScheduleModel,
        deleteTime: Long,
        type: Int,
        position: Int
    ) {
        // Rows of type -3 skip the series edit and only get the broadcast, refresh and event
        // below.
        if (type != -3) {
            // The day before the deletion date. If deleteTime falls on the series' first day,
            // lastDay is earlier than beginTime, so the whole series goes through deleteAll and
            // this method returns.
            val lastDay =
                DateUtils.addDays(Date(deleteTime), -1).time
            if (lastDay < model.beginTime!!) {
                deleteAll(model.addTime!!, position, type, false)
                return
            }
            val isDeleteCurrent =
                AppointRepeatPolicy.pruneAppointDates(model, deleteTime)
            // If pruneAppointDates returns false, the series is cut to end on lastDay and notEnd
            // is set to 0, so the repetition stops there.
            if (!isDeleteCurrent) {
                model.endRepeatDate = lastDay
                model.notEnd = 0
            }
            // The model is saved first, and then the modify time of records sharing its addTime is
            // bumped.
            scheduleDao?.updateSchedule(model)
            //更新相关记录修改时间
            scheduleDao?.updateModifyTime(model.addTime!!)
        }
        UpdateDataReceiver.sendUpdateBroadcast()
        listFragment.refreshList(position, true)
        val refreshEvent = ScheduleChangedEvent()
        refreshEvent.setAction("deleteAll")
        EventBus.getDefault().post(refreshEvent)
    }

    /**
     * 将更新的项加入到待更新化集合中
     *
     * @param model
     */
    override fun updateRecord(model: ScheduleRecordBean) {
        // Example: changedPositions is [3]. Touching row 3 again appends a second 3. Touching row
        // 7 redraws row 3 and leaves [7]. A bean not in records gives -1, which flushes the set
        // and adds nothing.
        val index = records.indexOf(model)
        // 如果当前要加入的位置与之前已经更新的位置联系不在一起，说明这是一条新命令，清除之前保存的记录，保存新的记录
        if (!changedPositions.contains(index)) {
            clearChangedPositions()
        }
        if (index != -1) {
            changedPositions.add(index)
        }
    }

    /**
     * 清除异常在刷新需要的更新的项
     *
     */
    fun clearChangedPositions() {
        // Each stored row is redrawn with a null payload, and the set is emptied so the next
        // action starts fresh.
        if (changedPositions.isNotEmpty()) {
            for (position in changedPositions) {
                notifyItemChanged(position, null)
            }
            changedPositions.clear()
        }
    }

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * The row type comes from the bean and picks the cell in createViewHolder; 8 falls to its else
     * branch, which makes an EmptyCell.
     */
    override fun getItemViewType(position: Int): Int {
        return if (records.isNotEmpty()) {
            records[position].type
        } else {
            8
        }
    }

    /**
     * The Pair wraps the adapter's own lists, so their contents change on the next replaceData.
     */
    override fun getPersonnel(): Pair<List<SchedulePersonnelModel>, List<TagAssociatedPersonnelModel>> {
        return Pair(sPersonnel, tPersonnel)
    }


    /**
     * 同步设置列表数据接口
     *
     * @param data
     * @param choose 选择
     */
    fun replaceData(
        data: List<ScheduleRecordBean>,
        sPerson: MutableList<SchedulePersonnelModel>,
        tPerson: MutableList<TagAssociatedPersonnelModel>,
        choose: ScheduleFilterType
    ) {
        // max is taken before a row is added for an empty list, so an empty result gives max 0
        // while one row is shown.
        max = data.size
        currType = choose
        records.clear()
        records.addAll(data)
        sPersonnel.clear()
        sPersonnel.addAll(sPerson)
        tPersonnel.clear()
        tPersonnel.addAll(tPerson)

        // 显示没有数据
        if (records.isEmpty()) {
            // With no data, one bean built here becomes the only row, and the early return skips
            // the reordering below.
            val emptyBean =
                ScheduleRecordBean(6, null, null, 5)
            records.add(emptyBean)
            notifyDataSetChanged()
            return
        }
        val newData = mutableListOf<ScheduleRecordBean>()
        newData.addAll(data)
        // 找到新数据和原数据重合的数据的集合
        val duplicates = mutableListOf<ScheduleRecordBean>()
        duplicates.addAll(records)
        duplicates.retainAll(data)
        // 移除以前有，现在没有的"ScheduleRecordBean"
        val removes: MutableList<ScheduleRecordBean> = mutableListOf()
        records.forEach {
            if (!duplicates.contains(it)) {
                removes.add(it)
            }
        }

        removes.forEach {
            val removePostion = records.indexOf(it)
            if (removePostion != -1) {
                records.removeAt(removePostion)
                notifyItemRemoved(removePostion)
            }
        }

        // Rows are reordered only when the filter is not OVERDUE.
        if (choose != ScheduleFilterType.OVERDUE) {
            // 交换位置
            newData.forEachIndexed { index, scheduleRecordBean ->
                val duplicatesPosition = records.indexOf(scheduleRecordBean)
                if (duplicatesPosition < 0) {
                    records.add(index, scheduleRecordBean)
                    notifyItemInserted(index)
                } else if (duplicatesPosition != index) {
                    Collections.swap(records, duplicatesPosition, index)
                    notifyItemMoved(duplicatesPosition, index)
                }
            }
        }
        // Every non-empty call ends with a full redraw, so each row is rebound with the new max
        // and currType.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        // Uses the inflater built from the constructor context.
        return createViewHolder(parent, viewType, mInflater)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val bean = records[position]
        // Each cell gets its bean, its position, a constant 0, max, the current filter and the
        // full row list.
        holder.cell.bindCell(bean, position, 0, max, currType, records)
    }

    /**
     * When a ScheduleListLabelCell's view is detached, closeMenu(false) is called on its mContent;
     * ScheduleLabelCell2 and other cells need nothing here.
     */
    override fun onViewDetachedFromWindow(holder: ScheduleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder.cell) {
            is ScheduleLabelCell2 -> {

            }
            is ScheduleListLabelCell -> {
                (holder.cell as ScheduleListLabelCell).mContent.closeMenu(false)
            }
        }
    }

    interface OnItemSelectListener {
        fun onItemSelect(position: Int, data: List<ScheduleRecordBean>)
    }

    /**
     * The view is built once by the cell's createView, and the cell is kept for later binds.
     */
    inner class ScheduleViewHolder(recordCell: ScheduleCell) :
        RecyclerView.ViewHolder(recordCell.createView()) {
        var cell: ScheduleCell = recordCell
    }

    /**
     * All database work runs on a background thread, and list changes are posted back to the UI
     * thread. relationType is 1002 for type -3 rows and 1001 otherwise, matching which DAO moves
     * the row.
     */
    override fun recycleOne(
        addTime: Long,
        listingContent: String,
        className: String,
        position: Int,
        type: Int,
        isInvit: Boolean
    ) {
        ThreadUtils.runInBackground {
            val data =
                DatabaseManager.getInstance()
                    .getDao(RecycleBinDao::class.java, RecycleBinModel::class.java)
            val userInfoBean =
                UserManager.apiService.getCachedUserInfo(false)
            val recycleBeanModel = RecycleBinModel()
            recycleBeanModel.title = listingContent
            recycleBeanModel.relationAddTime = addTime.toString()
            recycleBeanModel.delTime = System.currentTimeMillis()
            recycleBeanModel.relationType =
                if (type == -3) 1002 else 1001
            // 删除数据库
            val i =
                if (type == -3) uncomingScheduleDao?.moveToRecycle(addTime) else scheduleDao?.moveToRecycle(addTime)
            recycleBeanModel.userID = userInfoBean?.getID()
            recycleBeanModel.classAddTime = className
            // Only when moveToRecycle reports at least one row moved is the recycle-bin entry
            // written and the broadcast and event sent. Otherwise the row is still dropped from
            // the list and the fragment refreshed.
            if (i != null && i >= 1) {

                data.insertOrUpdate(recycleBeanModel)
                ThreadUtils.runOnUiThread {
                        UpdateDataReceiver.sendUpdateBroadcast()
                        try {
                            // If the removed row carries the day header and is not last, the next
                            // row inherits showDay. Example: row 4 shows the day and row 5 is the
                            // same day, so row 5 gets showDay and is redrawn before row 4 is
                            // removed.
                            if (records[position].showDay && position != records.size - 1) {
                                records[position + 1].showDay = true
                                notifyItemChanged(position + 1)
                                records.removeAt(position)
                                notifyItemRemoved(position)
                            } else {
                                records.removeAt(position)
                                notifyItemRemoved(position)
                            }
                            listFragment.refreshList(position, true)
                            val refreshEvent = ScheduleChangedEvent()
                            refreshEvent.setAction("deleteAll")
                            EventBus.getDefault().post(refreshEvent)
                        } catch (e: Exception) {
                        }
                    }
            } else {
                ThreadUtils.runOnUiThread {
                        try {
                            if (records[position].showDay && position != records.size - 1) {
                                records[position + 1].showDay = true
                                notifyItemChanged(position + 1)
                                records.removeAt(position)
                                notifyItemRemoved(position)
                            } else {
                                records.removeAt(position)
                                notifyItemRemoved(position)
                            }
                            listFragment.refreshList(position, true)
                        } catch (e: Exception) {
                        }
                    }
            }
        }
    }


    /**
     * Runs on the caller's thread. The list changes only when the DAO reports at least one row
     * deleted, and a null DAO gives i null, so nothing happens.
     */
    override fun deleteAll(addTime: Long, position: Int, type: Int, isInvit: Boolean) {
        var i: Int?
        i = if (type == -3) {
            uncomingScheduleDao?.deleteSchedule(addTime)
        } else {
            scheduleDao?.deleteSchedule(addTime)
        }
        if (i != null && i >= 1) {
            UpdateDataReceiver.sendUpdateBroadcast()
            // The same day-header handoff as in recycleOne keeps the date label on the next row.
            if (records[position].showDay && position != records.size - 1) {
                records[position + 1].showDay = true
                notifyItemChanged(position + 1)
                records.removeAt(position)
                notifyItemRemoved(position)
            } else {
                records.removeAt(position)
                notifyItemRemoved(position)
            }
            listFragment.refreshList(position, false)
            val refreshEvent = ScheduleChangedEvent()
            refreshEvent.setAction("deleteAll")
            EventBus.getDefault().post(refreshEvent)

        }
    }

    override fun removeRecord(addTime: Long, position: Int) {
        // records is not changed here; the fragment is asked to refresh instead.
        birthScheduleDao?.markDeletedByAddTime(addTime)
        listFragment.refreshList(position)
        val refreshEvent = ScheduleChangedEvent()
        refreshEvent.setAction("deleteAll")
        EventBus.getDefault().post(refreshEvent)
    }

    /**
     * Returns false when the DAO is null, addTime is null or canEdit throws, because each case
     * raises an exception that is caught.
     */
    override fun isEditable(bean: ScheduleModel): Boolean {
        var editRepeat = false
        try {
            editRepeat =
                scheduleDao?.canEdit(bean.addTime!!, bean.showBeginDate)!!
        } catch (e: Exception) {
        }
        return editRepeat
    }

    override fun deleteOne(
        addTime: Long,
        showBeginDate: Long,
        position: Int,
        type: Int,
        isInvit: Boolean
    ) {
        // Invited rows go through a dialog, opened with mode 1 for type -3 and 0 otherwise. A
        // result of 0 removes the row with refreshCode 1, and a result of 1 only flushes
        // changedPositions. context must be non-null on this path.
        if (isInvit) {
            if (type == -3) {
                CustomDialogUtils.openScheduleByTime(
                    context!!,
                    addTime,
                    1
                ) {
                    if (it == 0) {
                        deleteItem(position, 1)
                    } else if (it == 1) {
                        clearChangedPositions()
                    }
                }
            } else {
                CustomDialogUtils.openScheduleByTime(
                    context!!,
                    addTime,
                    0
                ) {
                    if (it == 0) {
                        deleteItem(position, 1)
                    } else if (it == 1) {
                        clearChangedPositions()
                    }
                }
            }
        } else {
            // Non-invited rows delete only the occurrence at showBeginDate, and the row leaves the
            // list only if at least one row was affected.
            val i = scheduleDao?.deleteScheduleOnDate(addTime, showBeginDate)
            if (i != null && i >= 1) {
                deleteItem(position)
            }
        }
    }

    /**
     * 从列表中删除某一个item，并发送更新广播和刷新事件
     *
     * @param position
     * @param refreshCode 0 刷新列表并发送 delete 事件，1 刷新列表并发送 deleteAll 事件
     */
    private fun deleteItem(position: Int, refreshCode: Int = 0) {
        // The same day-header handoff as in recycleOne runs before the row is removed.
        if (records[position].showDay && position != records.size - 1) {
            records[position + 1].showDay = true
            notifyItemChanged(position + 1)
            records.removeAt(position)
            notifyItemRemoved(position)

        } else {
            records.removeAt(position)
            notifyItemRemoved(position)
        }
        if (refreshCode == 0) {
            listFragment.refreshList(position, false)
            val refreshEvent = ScheduleChangedEvent()
            refreshEvent.setAction("delete")
            EventBus.getDefault().post(refreshEvent)
        } else {
            listFragment.refreshList(position, true)
            val refreshEvent = ScheduleChangedEvent()
            refreshEvent.setAction("deleteAll")
            EventBus.getDefault().post(refreshEvent)
        }
        // The broadcast comes last here, after the refresh and event, whereas deleteAll sends it
        // first.
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    /**
     * Upcoming rows are marked by systemFlag -3. Finishing one stamps the server date from
     * NetworkUtils, while every other finish or cancel uses the row's showBeginDate.
     */
    override fun updateModel(bean: ScheduleModel, taskComplete: Boolean, position: Int) {
        // 执行更新数据库状态
        ThreadUtils.runInBackground {
            if (taskComplete) {
                if (bean.systemFlag != null && bean.systemFlag == -3) {
                    uncomingScheduleDao?.finishSchedule(
                        bean.addTime!!,
                        NetworkUtils.getServerDate().time
                    )
                } else {
                    scheduleDao?.finishSchedule(
                        bean.addTime!!,
                        bean.showBeginDate!!
                    )
                }
                UpdateDataReceiver.sendUpdateBroadcast()
            } else {
                if (bean.systemFlag != null && bean.systemFlag == -3) {
                    uncomingScheduleDao?.cancelFinishSchedule(
                        bean.addTime!!,
                        bean.showBeginDate!!
                    )
                } else {
                    scheduleDao?.cancelFinishSchedule(
                        bean.addTime!!,
                        bean.showBeginDate!!
                    )
                }
                UpdateDataReceiver.sendUpdateBroadcast()
            }
            // 通知日程列表刷新
            listFragment.refreshList(position, false)
            ThreadUtils.runOnUiThread {
                    if (taskComplete) {
                        // The tip is shown only when completing and only if a context exists.
                        context?.let { DialogUtils.showFinishTip(it) }
                    }
                }
        }
    }

    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        mInflater: LayoutInflater
    ): ScheduleViewHolder {
        var cell: ScheduleCell
        // Types 1, 9, 6 and 2 get their own cells, and any other type, including 8, gets an
        // EmptyCell.
        when (viewType) {
            1 -> {
                cell = ScheduleLabelCell2(mInflater, parent, this)
            }
            9 -> {
                cell = ScheduleListLabelCell(mInflater, parent, this)
            }
            6 -> {
                cell = ScheduleEmptyCell(mInflater, parent, this)
            }
            2 -> {
                cell = TimeLabelCell(mInflater, parent, this)
            }
            else -> {
                cell = EmptyCell(mInflater, parent, this)
            }
        }
        val holder = ScheduleViewHolder(cell)
        return holder
    }
}
