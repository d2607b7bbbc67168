/*
 * RecyclerView adapter for one quadrant of the schedule page (the quadrant is chosen by
 * urgentType), and the ScheduleAdapterCallback that its cells call back into. updateData replaces
 * the records and the personnel lists in place and refreshes the whole list. When there are no
 * records it shows a single placeholder row. Each record's type picks the cell class in
 * createViewHolder. Callbacks such as completing, deleting or recycling write through the DAOs,
 * some on a background thread via ThreadUtils. They then send UpdateDataReceiver's broadcast, call
 * the fragment's notifyPriorityChanged, and in most cases post a ScheduleChangedEvent on EventBus.
 * Row refreshes requested by cells are queued in pendingPositions through updateRecord and sent
 * later by notifyPendingPositions.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.AppointRepeatPolicy
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.adapter.cell.EmptyCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.QuadrantEmptyCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.QuadrantScheduleListLabelCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleLabelCell2
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleListLabelCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.TimeLabelCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.fragment.ItemQuadrantScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.utils.DialogUtils
import java.util.Date

/**
 * 四象限适配器
 */

class QuadrantScheduleRecordAdapter1(
    private val context: Context?,
    val listFragment: ItemQuadrantScheduleFragment,  //view
    private val birthScheduleDao: BirthScheduleDao?,
    private val urgentType: Int,  //紧急或者重要的类型
    val isDialog:Boolean = false
) : RecyclerView.Adapter<QuadrantScheduleRecordAdapter1.ScheduleViewHolder>(),ScheduleAdapterCallback {
    private val fragment: ItemQuadrantScheduleFragment = listFragment
    /**
     * Holds the size of the data passed to updateData before any placeholder is added, so an empty
     * load leaves it at 0 while recordList holds one row; each cell receives it in bindCell.
     */
    private var totalCount :Int = 0
    /**
     * getSelectedKeys hands out this same set rather than a copy, so a caller's changes show up
     * here; nothing in this adapter adds to it.
     */
    private val checkedKeys = mutableSetOf<String>()
    var schedulePersonnel: MutableList<SchedulePersonnelModel> = mutableListOf()
    var tagPersonnel: MutableList<TagAssociatedPersonnelModel> = mutableListOf()
    private val inflater = LayoutInflater.from(context)
    var recordList = mutableListOf<ScheduleRecordBean>()
    /**
     * Adapter indices waiting for notifyItemChanged; updateRecord fills it and
     * notifyPendingPositions empties it.
     */
    private val pendingPositions = mutableListOf<Int>()
    /**
     * Starts as ALL until the first updateData call, then holds the filter passed in; every
     * bindCell call receives it.
     */
    private var filterType = ScheduleFilterType.ALL

    var userInfo: UserInfoBean? = null

    fun updateUserInfo(user: UserInfoBean?) {
        userInfo = user
    }

    override fun getItemViewType(position: Int): Int {
        // A non-empty list returns the record's own type; 8 has no branch in createViewHolder, so
        // it would fall through to EmptyCell.
        return if (!recordList.isNullOrEmpty()) {
            recordList[position].type
        } else {
            8
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        // Besides the record and its position, the cell gets a constant 0, totalCount, the current
        // filter and the whole recordList.
        recordList[position].let { it ->
            holder.cell.bindCell(
                it,
                position,
                0,totalCount,filterType,recordList
            )
        }
    }

    override fun getItemCount(): Int {
        return recordList.size
    }

    override fun onViewDetachedFromWindow(holder: ScheduleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The ScheduleLabelCell2 check comes first and does nothing, so only cells that are a
        // ScheduleListLabelCell and not a ScheduleLabelCell2 get closeMenu(false) when their row
        // leaves the window.
        if (holder.cell is ScheduleLabelCell2) {

        } else if (holder.cell is ScheduleListLabelCell) {
            (holder.cell as ScheduleListLabelCell).mContent.closeMenu(false)
        }
    }


    private var attachedList: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that closeSwipeMenu can walk the rows currently on screen.
        attachedList = recyclerView
    }

    /** Closes every row whose swipe menu is open; the list calls it on each touch. */
    fun closeSwipeMenu() {
        // Before the adapter is attached to a list there are no rows, so the call returns without
        // doing anything.
        val list = attachedList ?: return
        for (i in 0 until list.childCount) {
            // Only the attached child views are visited, and the safe casts skip any holder or
            // cell of another kind.
            val holder = list.getChildViewHolder(list.getChildAt(i)) as? ScheduleViewHolder ?: continue
            (holder.cell as? ScheduleListLabelCell)?.mContent?.closeMenu(false)
        }
    }

    inner class ScheduleViewHolder(recordCell: ScheduleCell) :
        RecyclerView.ViewHolder(recordCell.createView()) {
        /**
         * The cell is kept next to the holder because onBindViewHolder and the swipe-menu code
         * reach the row only through it.
         */
        var cell = recordCell
    }

    /**
     * 创建 ViewHolder
     */
    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ScheduleViewHolder {
        // Types 9 and 18 both get a QuadrantScheduleListLabelCell with this quadrant's urgentType
        // and isDialog. Type 6 is the quadrant's empty placeholder. Every other value, such as 8,
        // gets a plain EmptyCell.
        return when (viewType) {
            1 -> {
                ScheduleViewHolder(ScheduleLabelCell2(layoutInflater, parent, this))
            }
            2 -> {
                ScheduleViewHolder(TimeLabelCell(layoutInflater, parent, this))
            }
            9 -> {
                ScheduleViewHolder(QuadrantScheduleListLabelCell(layoutInflater, parent, this,urgentType,isDialog))
            }
            18 ->{
                ScheduleViewHolder(QuadrantScheduleListLabelCell(layoutInflater, parent, this,urgentType,isDialog))
            }
            6 ->{
                ScheduleViewHolder(QuadrantEmptyCell(layoutInflater, parent, this,urgentType))
            }
            else -> ScheduleViewHolder(EmptyCell(layoutInflater, parent, this))
        }
    }

    fun updateData(
        data: List<ScheduleRecordBean>,
        sPerson: List<SchedulePersonnelModel>,
        tPerson: List<TagAssociatedPersonnelModel>,
        choose: ScheduleFilterType
    ) {
        // totalCount is taken before the placeholder might be added below.
        totalCount = data.size
        filterType = choose
        recordList.clear()
        recordList.addAll(data)
        schedulePersonnel.clear()
        schedulePersonnel.addAll(sPerson)
        tagPersonnel.clear()
        tagPersonnel.addAll(tPerson)
        // With empty data, a single ScheduleRecordBean built with 6 is appended, so getItemCount
        // returns 1 instead of 0 and one row is shown.
        if (recordList.isNullOrEmpty()) {
            //四象限页空白页面
            recordList.add(ScheduleRecordBean(6, null, null,5))

                // Both branches refresh the whole list, because every row may have changed.
                notifyDataSetChanged()

        } else {

                notifyDataSetChanged()
        }

    }

    fun notifyPendingPositions() {
        // Each queued index is refreshed with a null payload, and the queue is cleared so a later
        // flush doesn't refresh the same rows again.
        if (!pendingPositions.isNullOrEmpty()) {
            pendingPositions.forEach {
                notifyItemChanged(it, null)
            }
            pendingPositions.clear()
        }

    }

    override fun getRecords(): List<ScheduleRecordBean> {
        // The live list is returned, so later updateData calls change what the caller sees.
        return recordList
    }
    override fun setSortMode(sortMode: Int) {

    }
    override fun getSelectedKeys(): MutableSet<String> {
        return checkedKeys
    }
    override fun getPersonnel(): Pair<List<SchedulePersonnelModel>, List<TagAssociatedPersonnelModel>> {
        // The adapter's own lists are returned; updateData refills them in place rather than
        // replacing them.
        return Pair(schedulePersonnel, tagPersonnel)
    }

    override fun refresh() {
        // Position 0 is passed because no particular row triggered the reload.
        fragment.notifyPriorityChanged(0,false)
    }

    override fun updateRecord(model: ScheduleRecordBean) {
        // indexOf matches by equals, and an unknown record gives -1.
        val indexOf = recordList.indexOf(model)
        // If this index is not yet queued, earlier queued rows are flushed first. Example: queue
        // [3], record at index 5 → row 3 is notified, the queue is cleared and becomes [5]. A
        // second call for index 5 skips the flush and appends 5 again. A record that isn't found
        // still flushes the queue but adds nothing.
        if (!pendingPositions.contains(indexOf)) {
            //已经被记录过就不必记录 取消的上一次更新任务
            notifyPendingPositions()
        }
        if (indexOf != -1) {
            pendingPositions.add(indexOf)
        }
    }

    override fun removeRecord(addTime: Long, position: Int) {
        // A null birthScheduleDao skips the database step, but the fragment is still told to
        // reload and the event is still posted.
        birthScheduleDao?.markDeletedByAddTime(addTime)
        fragment.notifyPriorityChanged(position,false)
        val refreshEvent8 = ScheduleChangedEvent()
        refreshEvent8.setAction("deleteAll")
        EventBus.getDefault().post(refreshEvent8)
    }


    override fun deleteAll(addTime: Long, position: Int, scheduleType: Int, quitShare: Boolean) {
        // Type 18 records live in the uncoming-schedule store and all others in the main schedule
        // store. This method does its DAO work on the caller's thread.
        if (scheduleType == 18) {
            DaoProvider.uncomingScheduleDao?.deleteSchedule(addTime)
        } else {
            DaoProvider.scheduleDao?.deleteSchedule(addTime)
        }
        UpdateDataReceiver.sendUpdateBroadcast()
        fragment.notifyPriorityChanged(position,false)
        val refreshEvent8 = ScheduleChangedEvent()
        refreshEvent8.setAction("deleteAll")
        EventBus.getDefault().post(refreshEvent8)
    }

    override fun updateModel(
        bean: ScheduleModel,
        isComplete: Boolean,
        position: Int
    ) {
        // addTime and showBeginDate are forced with !!, so a null value throws inside the
        // background task before any broadcast is sent.
        ThreadUtils.runInBackground {
            // Completing moves this occurrence to the recycle store, while undoing calls the
            // schedule DAO's cancelFinishSchedule.
            if (isComplete) {
                //完成约会加移到回收站
                DaoProvider.scheduleDao?.finishSchedule(
                    bean.addTime!!,
                    bean.showBeginDate!!
                )
                UpdateDataReceiver.sendUpdateBroadcast()
                // The analytics event is sent on the UI thread, and only when an item is
                // completed.
                ThreadUtils.runOnUiThread(Runnable {
                    Analytics.onEvent("四象限页","完成日程",urgentType.toString())
                })
            } else {
                DaoProvider.scheduleDao?.cancelFinishSchedule(
                    bean.addTime!!,
                    bean.showBeginDate!!)

                UpdateDataReceiver.sendUpdateBroadcast()
            }
            // The fragment is notified from the background thread after the DAO call, in both the
            // complete and the undo case.
            fragment.notifyPriorityChanged(position,false)
        }
    }

    override fun updateItem(
        bean: ScheduleRecordBean,
        isComplete: Boolean,
        position: Int
    ) {
        ThreadUtils.runInBackground {
            if (isComplete) {
                // systemFlag -3 sends the record to uncomingScheduleDao. Completing it passes the
                // current time rather than the record's showBeginDate.
                if (bean?.scheduleBean?.scheduleModel?.systemFlag == -3){
                    //完成约会加移到回收站
                    DaoProvider.uncomingScheduleDao?.finishSchedule(
                        bean?.scheduleBean?.scheduleModel?.addTime!!,
                        System.currentTimeMillis()
                    )
                }else{
                    // In the other case showBeginDate is forced with !!, so a null value throws
                    // here.
                    DaoProvider.scheduleDao?.finishSchedule(
                        bean?.scheduleBean?.scheduleModel?.addTime!!,
                        bean?.scheduleBean?.scheduleModel?.showBeginDate!!
                    )
                }
                UpdateDataReceiver.sendUpdateBroadcast()
                ThreadUtils.runOnUiThread(Runnable {
                    Analytics.onEvent("四象限页","完成日程",urgentType.toString())
                })
            } else {
                if (bean?.scheduleBean?.scheduleModel?.systemFlag == -3){
                    // Undoing a -3 record uses 0 when showBeginDate is null, while the other
                    // branch forces it with !!.
                    DaoProvider.uncomingScheduleDao?.cancelFinishSchedule(
                        bean?.scheduleBean?.scheduleModel?.addTime!!,
                        bean?.scheduleBean?.scheduleModel?.showBeginDate?:0
                    )
                }else{
                    DaoProvider.scheduleDao?.cancelFinishSchedule(
                        bean?.scheduleBean?.scheduleModel?.addTime!!,
                        bean?.scheduleBean?.scheduleModel?.showBeginDate!!)
                }

                UpdateDataReceiver.sendUpdateBroadcast()
            }
            fragment.notifyPriorityChanged(position,false)
            // The finish tip needs a Context, so it is skipped when the adapter was built without
            // one, and it is only shown on completion.
            ThreadUtils.runOnUiThread {
                if (isComplete){
                    context?.let { DialogUtils.showFinishTip(it) }
                }
            }
        }
    }

    override fun recycleOne(
        addTime: Long,
        listingContent: String,
        className: String,
        position: Int,
        scheduleType: Int,
        quitShare: Boolean
    ) {
        ThreadUtils.runInBackground {
            // The recycle-bin DAO is looked up on each call, inside the background task.
            val dao: RecycleBinDao = DatabaseManager.getInstance().getDao(
                RecycleBinDao::class.java, RecycleBinModel::class.java
            )
            val userInfoDao = UserManager.apiService
            val userInfo = userInfoDao.getCachedUserInfo(false)
            val recycleBinModel = RecycleBinModel()
            recycleBinModel.title = listingContent
            // The record's addTime is stored as text, so it can be found again in the recycle
            // store.
            recycleBinModel.relationAddTime = addTime.toString()
            recycleBinModel.delTime = System.currentTimeMillis()
            recycleBinModel.classAddTime = className
            // relationType 1002 marks an uncoming-schedule record (type 18) and 1001 a regular
            // one. The same type choice decides which DAO's moveToRecycle runs.
            if (scheduleType == 18) {
                recycleBinModel.relationType = 1002
                DaoProvider.uncomingScheduleDao?.moveToRecycle(addTime)
            } else {
                recycleBinModel.relationType = 1001
                DaoProvider.scheduleDao?.moveToRecycle(addTime)
            }
            // If there is no cached user info, the stored user ID is null.
            recycleBinModel.userID = userInfo?.getID()
            recycleBinModel.classAddTime = className
            dao.insertOrUpdate(recycleBinModel)

            // The event, the broadcast and the fragment reload run on the UI thread, after the bin
            // entry has been inserted.
            ThreadUtils.runOnUiThread {
                val refreshEvent8 = ScheduleChangedEvent()
                refreshEvent8.setAction("deleteAll")
                EventBus.getDefault().post(refreshEvent8)
                UpdateDataReceiver.sendUpdateBroadcast()
                fragment.notifyPriorityChanged(position, false)
            }
        }
    }

    override fun deleteOne(
        addTime: Long,
        deleteTime: Long,
        position: Int,
        type: Int,
        quitShare:Boolean
    ) {
        // For a shared schedule nothing is deleted here. A dialog is shown instead, with mode 1
        // for type 18 and 0 otherwise. Result 0 posts a "deleteAll" refresh, and result 1 only
        // flushes queued row updates. context!! throws if the adapter has no Context.
        if (quitShare){
            if (type == 18) {
                CustomDialogUtils.openScheduleByTime(context!!, addTime, 1) {
                    when (it) {
                        0 -> {
                            //确定，删除全部
                            postDeleteEvent(position,1)
                        }
                        1 -> {
                            //取消
                            notifyPendingPositions()
                        }
                    }
                }
            } else {
                CustomDialogUtils.openScheduleByTime(context!!, addTime, 0) {
                    when (it) {
                        0 -> {
                            //确定，删除全部
                            postDeleteEvent(position,1)
                        }
                        1 -> {
                            //取消
                            notifyPendingPositions()
                        }
                    }
                }
            }
        }else{
            // Otherwise only the occurrence at deleteTime is removed, in the store chosen by type
            // 18, followed by a "delete" refresh.
            if (type == 18) {
                DaoProvider.uncomingScheduleDao?.deleteScheduleOnDate(addTime, deleteTime)
            } else {
                DaoProvider.scheduleDao?.deleteScheduleOnDate(addTime, deleteTime)
            }
            postDeleteEvent(position)
        }
    }

    override fun isEditable(bean: ScheduleModel): Boolean {
        // Any exception, including the one thrown by !! when addTime is null or there is no
        // scheduleDao, makes the row read-only.
        return try {
            DaoProvider.scheduleDao?.canEdit(bean.addTime!!, bean.showBeginDate)!!
        } catch (e: Exception) {
            false
        }
    }

    private fun postDeleteEvent(
        position: Int,type: Int = 0){
        // Both branches send the broadcast and reload the fragment. They differ only in the action
        // posted: type 0 posts "delete" and any other value posts "deleteAll".
        if (type == 0){
            UpdateDataReceiver.sendUpdateBroadcast()
            fragment.notifyPriorityChanged(position,false)
            val refreshEvent8 = ScheduleChangedEvent()
            refreshEvent8.setAction("delete")
            EventBus.getDefault().post(refreshEvent8)
        }else{
            UpdateDataReceiver.sendUpdateBroadcast()
            fragment.notifyPriorityChanged(position,false)
            val refreshEvent8 = ScheduleChangedEvent()
            refreshEvent8.setAction("deleteAll")
            EventBus.getDefault().post(refreshEvent8)
        }

    }

    /**
     * 回退一天
     */
    fun deleteFromRepeat(
        model: ScheduleModel,
        deleteTime: Long,
        type: Int,
        position: Int
    ) {
        // For type 18 nothing is written, and only the "delete" refresh runs.
        if (type != 18) {
            // lastDay is one day before deleteTime, via DateUtils.addDays(…, -1).
            val lastDay = DateUtils.addDays(Date(deleteTime), -1).time
            // If deleteTime is the first day, lastDay falls before beginTime, so nothing of the
            // series is left. The whole schedule goes through deleteAll, which posts its own
            // "deleteAll" event, and the method returns early.
            if (lastDay < model.beginTime!!) {
                deleteAll(model.addTime!!, position, type, false)
                return
            }
            // When pruneAppointDates returns false, the series is cut off instead. Example:
            // deleteTime = beginTime + 3 days gives endRepeatDate = beginTime + 2 days, with
            // notEnd set to 0.
            if (!AppointRepeatPolicy.pruneAppointDates(model, deleteTime)) {
                model.endRepeatDate = lastDay
                model.notEnd = 0
            }
            // The changed model is saved first, and then restoreFromRecycle is called for its
            // addTime.
            DaoProvider.scheduleDao?.updateSchedule(model)
            DaoProvider.scheduleDao?.restoreFromRecycle(model.addTime!!)
        }
        postDeleteEvent(position)
    }
}
