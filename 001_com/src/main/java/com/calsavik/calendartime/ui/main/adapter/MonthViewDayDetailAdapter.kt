/*
 * Backs the list of one selected day's records in the month view's day detail page, choosing a
 * cell class for each record's type and binding it against the loaded day. Cells call back into
 * the adapter to complete, cancel or delete entries; those calls write through the injected DAOs
 * on a background thread, then send the update broadcast, post EventBus events and ask the host
 * fragment to reload. updateData is the entry point for new lists: for the same day and size it
 * diffs old against new to pick a single move animation, otherwise it does a full reload.
 * updateRecord queues changed positions that updateChanged later flushes and clears.
 */
package com.calsavik.calendartime.ui.main.adapter

import com.calsavik.calendartime.ScheduleFilterType
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.EmptyRecordCell
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleEmptyCell
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.TargetUpdateEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import androidx.fragment.app.Fragment
import com.calsavik.calendartime.ui.progress.fragment.DayDetailFragment
import com.calsavik.calendartime.ui.progress.fragment.MonthViewDayDetailFragment
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.adapter.cell.DayDetailTimeLabelCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.EmptyCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.LastDayCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.LastDayCourseCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.MonthViewDayDetailLabelCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ScheduleHeaderCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.SysCalendarFinishStateDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import java.util.Date

/**
 * MonthViewDayDetailFragment对应的数据适配器
 */
class MonthViewDayDetailAdapter(context: Context?, fragment: Fragment, scheduleDao: ScheduleDao?, birthScheduleDao: BirthScheduleDao?, unComingDao: UncomingScheduleDao?, targetDao: TargetDao?) : RecyclerView.Adapter<MonthViewDayDetailAdapter.ScheduleViewHolder>(), ScheduleAdapterCallback{
    /**
     * Backing list for the RecyclerView; each bean's type picks the cell in createViewHolder. It
     * is empty after init until updateData or showEmpty fills it, and those two put a single type
     * 7 placeholder row in place of an empty list.
     */
    private lateinit var records: MutableList<ScheduleRecordBean>

    /**
     * Positions queued by updateRecord and flushed then cleared by updateChanged; the same
     * position can appear more than once.
     */
    private lateinit var changedPositions:MutableList<Int> // 变化的position列表

    //适配器创建ViewHolder时使用的LayoutInflater
    private lateinit var inflater: LayoutInflater

    /**
     * Used here only to build the inflater and to show the finish tip in updateItem.
     */
    private var context: Context? = context

    private var scheduleDao: ScheduleDao? = null //模型数据来自于已有日程的dao

    /**
     * Receives the same DAO as uncomingDao in init; the completion paths use this field, while
     * deleteAll uses uncomingDao.
     */
    private var uncomingScheduleDao: UncomingScheduleDao? = null // 未来事件数据dao

    private var birthScheduleDao:BirthScheduleDao? = null // 生日数据dao

    /**
     * Read only by refreshPage, which reloads just MonthViewDayDetailFragment or DayDetailFragment
     * hosts; with any other fragment type refreshPage does nothing.
     */
    private lateinit var fragment: Fragment

    private var uncomingDao:UncomingScheduleDao? = null //DI模式注入的 未来事件数据访问对象

    private var targetDao:TargetDao? = null // DI模式注入的 目标数据访问对象

    /**
     * Reread from SpManager on each updateData. While false, toggling completion on a system
     * calendar entry (systemFlag 0) writes nothing, but the broadcast and page refresh still run.
     */
    var canFinish = false // 系统日历日程是否可完成
        private set

    /**
     * Start-of-day millis of the last loaded day, or null before the first updateData, in which
     * case onBindViewHolder passes the current time instead. When a new day differs, updateData
     * skips the diff and reloads everything.
     */
    private var lastDate:Long? = null // 上次选取的日期，如果日期变了就刷新所有items

    //选中的itemKeys
    private val selectedKeys = mutableSetOf<String>()

    //选中的时间
    var selectedTime:Long = System.currentTimeMillis()

    //人员列表
    private var personnelList = mutableListOf<SchedulePersonnelModel>()

    //标签下的人员
    private var tagPersonnelList = mutableListOf<TagAssociatedPersonnelModel>()

    //登录人当前选中的标签
    var tagTypes = mutableListOf<ScheduleTagTypeModel>()

    /**
     * Returns the mutable set itself, only typed as read-only.
     */
    override fun getSelectedKeys(): Set<String> {
        return selectedKeys
    }

    override fun getRecords(): List<ScheduleRecordBean> {
        return records
    }

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * The value returned here is the viewType that createViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return records[position].type
    }

    /**
     * Hands out the live lists; updateData clears and refills them in place, so holders of this
     * pair see later data.
     */
    override fun getPersonnel(): Pair<List<SchedulePersonnelModel>, List<TagAssociatedPersonnelModel>> {
        return Pair(personnelList,tagPersonnelList)
    }

    /**
     * 构造器
     */
    init {
        //持有外部传递的context
        this.context = context
        //使用上下文获取布局填充器
        inflater = LayoutInflater.from(context)

        //未指定，空列表
        records = mutableListOf()
        this.fragment = fragment

        //注入数据库dao
        this.scheduleDao = scheduleDao
        // Both uncoming DAO fields are set from the same unComingDao argument.
        uncomingScheduleDao = unComingDao
        this.birthScheduleDao = birthScheduleDao
        uncomingDao = unComingDao
        this.targetDao = targetDao

        changedPositions = mutableListOf()
    }

    /**
     * selectedTime is used only by recordTarget, both to decide past-or-today and as the date in
     * the posted bean; updateData does not change it.
     */
    fun setSelectedDate(date: Long) {
        selectedTime = date
    }

    /**
     * 创建item视图，item的不同类型以viewType区分
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        // Uses the adapter's own inflater, built from the constructor context.
        return createViewHolder(parent, viewType, inflater)
    }

    /**
     * 创建ViewHolder的公共方法
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): ScheduleViewHolder {
        // Types with no branch fall to EmptyCell, so unmapped records render an empty cell rather
        // than failing. Type 7 is the placeholder row that updateData and showEmpty insert.
        return ScheduleViewHolder(
            when (viewType) {
                1-> MonthViewDayDetailLabelCell(mInflater, parent, this)// 日程
                2-> DayDetailTimeLabelCell(mInflater, parent, this)// 分组标签
                6-> ScheduleHeaderCell(mInflater, parent, this) // 当日有任务
                7-> EmptyRecordCell(mInflater, parent, this) // 没有数据，显示空视图
                19-> ScheduleEmptyCell(mInflater, parent, this)// 当日无任务
                41-> LastDayCell(mInflater, parent, this, 2)
                49-> LastDayCourseCell(mInflater, parent, this, 2)
                else -> EmptyCell(mInflater, parent, this) // 空视图，什么都不显示
            }
        )
    }

    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val item = records[position]
        // Every cell gets the loaded day (or now), filter ALL and the whole list, so a cell can
        // look at neighbouring records.
        holder.cell.bindCell(item, position, lastDate?:System.currentTimeMillis(), 0, ScheduleFilterType.ALL, records)
    }

    /**
     * 记录数据变化的item位置，等待下次统一刷新
     */
    override fun updateRecord(model: ScheduleRecordBean){
        // Found by equals, so the bean must be the one in records. If the index is not already
        // queued, the pending queue is flushed first and then the index is added. Example: A at 3
        // queued, updateRecord(A) again adds a second 3, then updateRecord(B at 5) notifies 3
        // twice, clears and queues 5. An unknown bean (-1) still flushes the queue but queues
        // nothing.
        val index = records.indexOf(model)
        if (!changedPositions.contains(index)){
            updateChanged()
        }
        if(index != -1){
            changedPositions.add(index)
        }
    }

    /**
     * Only the birthday DAO is touched, marking the entry deleted by addTime; the DAO write,
     * broadcast, "deleteAll" event and page reload all run on the background thread.
     */
    override fun removeRecord(addTime: Long, position: Int){
        ThreadUtils.runInBackground {
            //生日事件
            birthScheduleDao?.also {
                it.markDeletedByAddTime(addTime)
            }
            //更新日历
            val event = ScheduleEvent()
            event.action = "deleteAll"
            EventBus.getDefault().post(event)
            UpdateDataReceiver.sendUpdateBroadcast() //发送更新日程的广播，此时数据库的数据已经修改完毕
            refreshPage() //刷新子fragment的数据
        }
    }

    /**
     * The bean is handled by the first non-null model in the order schedule, uncoming, target.
     * System calendar entries (systemFlag 0) keep their finish state keyed by the addTime string
     * and beginTime; other schedules use addTime and showBeginDate. Uncoming entries finish with
     * the current time but cancel with their showBeginDate. Targets go through recordTarget, and
     * any exception there is swallowed.
     */
    override fun updateItem(model: ScheduleRecordBean, isComplete: Boolean, position: Int){
        ThreadUtils.runInBackground {
            // 是否为目标记录
            val isTarget = model.targetBean?.targetModel != null
            if(isComplete){
                //已完成
                if (model.scheduleBean?.scheduleModel != null) {
                    val bean = model.scheduleBean?.scheduleModel!!
                    if (bean.systemFlag==0){
                        if (canFinish)
                            SysCalendarFinishStateDao.getInstance().markCompleteDate(bean.addTime.toString(), bean.beginTime!!)
                    }else{
                        scheduleDao?.finishSchedule(bean.addTime!!,bean.showBeginDate!!)
                    }
                } else if (model.scheduleBean?.uncomingModel != null) {
                    uncomingScheduleDao?.finishSchedule(model.scheduleBean?.uncomingModel!!.addTime!!,System.currentTimeMillis())
                } else if (model.targetBean?.targetModel != null) {
                    try {
                        recordTarget(model, 0L)
                    }catch (e:Exception){
                        // 目标记录失败时忽略
                    }
                }
            }else {
                //未完成
                if (model.scheduleBean?.scheduleModel != null) {
                    val bean = model.scheduleBean?.scheduleModel!!
                    if (bean.systemFlag==0){
                        if (canFinish)
                            SysCalendarFinishStateDao.getInstance().cancelCompleteDate(bean.addTime.toString(), bean.beginTime!!)
                    }else{
                        scheduleDao?.cancelFinishSchedule(bean.addTime!!,bean.showBeginDate!!)
                    }
                } else if (model.scheduleBean?.uncomingModel != null) {
                    uncomingScheduleDao?.cancelFinishSchedule(model.scheduleBean?.uncomingModel!!.addTime!!,model.scheduleBean?.uncomingModel!!.showBeginDate!!)
                } else if (model.targetBean?.targetModel != null) {
                    try {
                        recordTarget(model, 1L)
                    }catch (e:Exception){
                        // 目标记录失败时忽略
                    }
                }
            }
            // Target rows get no tip, broadcast or reload here, because recordTarget's event
            // carries its own needRefresh flag. For every other row the tip shows only when
            // completing, then the broadcast and reload run on the UI thread.
            if (!isTarget) {
                ThreadUtils.runOnUiThread {
                    if (isComplete)
                        context?.also {
                            DialogUtils.showFinishTip(it)
                        }
                    UpdateDataReceiver.sendUpdateBroadcast()
                    refreshPage()
                }
            }
        }
    }

    /**
     * 发送目标完成状态的更新事件
     */
    fun recordTarget(model: ScheduleRecordBean?,isCancel:Long){
        //防止连续点击
        if(LoadingHelper.isFastClick()) return
        // The fast-click guard returns before any work, so a quick second toggle posts no event
        // even though the DAO branches were skipped for it. isCancel 1 yields TARGET_COMPLETE in
        // the bean and 0 yields TARGET_PENDING.
        val mTargetModel = model?.targetBean?.targetModel
        val mTargetCountRecordModel =model?.targetBean?.targetCountRecordModel
        // 选中日期为今天或之前
        val isPastOrToday = DateUtils.isSameDay(Date(selectedTime),Date(System.currentTimeMillis())) || selectedTime < System.currentTimeMillis()
        //发射目标完成事件
        val nowEvent: TargetUpdateEvent = TargetUpdateEvent()
        val mTargetAimRecordBean = TargetAimRecordBean(
                TargetAimRecordBean.TARGET_LABEL,
                mTargetModel?.copy(),
                mTargetCountRecordModel?.copy(),
                 if(isCancel==1L) TargetAimRecordBean.TARGET_COMPLETE else TargetAimRecordBean.TARGET_PENDING ,
                false,selectedTime,0)
        // needRefresh is set only for today or earlier and only when a count record exists. With
        // maxValue above 1 it is always set (e.g. maxValue 3). With maxValue null, 0 or 1 it is
        // set only when countRuleType is present and not "4000"; a null countRuleType defaults to
        // "4000", so no refresh.
        if (isPastOrToday && mTargetCountRecordModel != null) {
            if ((mTargetCountRecordModel.maxValue ?: 0L) <= 1L) {
                val countRuleType = mTargetCountRecordModel.countRuleType ?: "4000"
                if (countRuleType != "4000") {
                    nowEvent.needRefresh = true
                }
            } else {
                nowEvent.needRefresh = true
            }
        }
        nowEvent.bean = mTargetAimRecordBean
        EventBus.getDefault().post(nowEvent)
    }

    /**
     * Removes one occurrence, given by deleteTime, from the schedule DAO. Unlike deleteAll, the
     * page reload here runs before the broadcast, and the posted action is "delete".
     */
    override fun deleteOne(addTime: Long, deleteTime: Long, position: Int, type: Int,quitShare:Boolean){
        ThreadUtils.runInBackground {
            scheduleDao?.also {
                it.deleteScheduleOnDate(addTime, deleteTime)
            }
            //更新日历
            refreshPage()
            UpdateDataReceiver.sendUpdateBroadcast()
            val event = ScheduleEvent()
            event.action = "delete"
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Only the schedule DAO is used, with addTime and showBeginDate. The broadcast is queued to
     * the UI thread while refreshPage runs straight on the background thread, so the reload can
     * start before the broadcast is sent.
     */
    override fun updateModel(bean: ScheduleModel, isComplete:Boolean, position: Int){
        ThreadUtils.runInBackground {
            if(isComplete){
                //已完成
                scheduleDao?.finishSchedule(bean.addTime!!,bean.showBeginDate!!)
            }else {
                //未完成
                scheduleDao?.cancelFinishSchedule(bean.addTime!!,bean.showBeginDate!!)
            }
            ThreadUtils.runOnUiThread {
                UpdateDataReceiver.sendUpdateBroadcast()
            }
            refreshPage()
        }
    }


    /**
     * 编辑当前日程是否可编辑
     */
    override fun isEditable(bean: ScheduleModel):Boolean = scheduleDao?.canEdit(bean.addTime!!, bean.showBeginDate)!!

    /**
     * Type 18 deletes an uncoming entry and types 20 and 21 mark a target deleted, through a new
     * TargetModel that carries only addTime. Any other type deletes the schedule by addTime.
     */
    override fun deleteAll(addTime:Long,position: Int,type:Int,quitShare:Boolean){
        ThreadUtils.runInBackground {
            when(type){
                18->{
                    //未来事件
                    uncomingDao?.also {
                        it.deleteSchedule(addTime)
                    }
                }
                20, 21->{
                    //目标
                    val model = TargetModel()
                    model.addTime = addTime
                    targetDao?.also {
                        it.markTargetDeleted(model)
                    }
                }
                else->{
                    //日程
                    scheduleDao?.also {
                        it.deleteSchedule(addTime)
                    }
                }
            }
            UpdateDataReceiver.sendUpdateBroadcast()
            refreshPage()
            //更新日历
            val event = ScheduleEvent()
            event.action = "deleteAll"
            EventBus.getDefault().post(event)
        }
        // This runs on the calling thread right away, before the background deletion finishes, so
        // it flushes positions queued against the current list.
        updateChanged()
    }

    override fun refresh() {

    }

    override fun setSortMode(position: Int) {

    }

    /**
     * 更新列表数据
     */
    fun updateData(data: List<ScheduleRecordBean>, sPerson: List<SchedulePersonnelModel>, tPerson: List<TagAssociatedPersonnelModel>, tags: List<ScheduleTagTypeModel>?, selectYear:Int, selectMonth:Int, selectDay:Int) {
        // Month and day are zero-padded to build a yyyyMMdd string, e.g. month 3 and day 7 become
        // "03" and "07", appended after the year.
        var month = "${selectMonth}"
        if(selectMonth<10){
            month = "0${selectMonth}"
        }
        var day = "${selectDay}"
        if(selectDay<10){
            day = "0${selectDay}"
        }
        val currentDate =  TimeUtils.parseTimeMillis("$selectYear$month$day","yyyyMMdd")

            // Settings, personnel and tags are refreshed on every call, whichever branch below
            // runs.
            canFinish = SpManager.getSystemCalendarCanFinish()
            personnelList.clear()
            personnelList.addAll(sPerson)
            tagPersonnelList.clear()
            tagPersonnelList.addAll(tPerson)
            tagTypes.clear()
            tagTypes.addAll(tags?: mutableListOf())

        //更新数据集合
        if (records.size == data.size && data.isNotEmpty() && currentDate == lastDate){

            val position = mutableListOf<Pair<Int,Int>>()// <old_index,new_index>数据变化的position坐标
            //目角标，数据的下标，当前迭代到的
            var i =0
            //新数据
            while (i < data.size){
                // For each new record, the old list is scanned for the first one with the same
                // schedule addTime. A record with no schedule addTime on either side never
                // matches, because "new" or the old bean itself stands in for the key.
                val newModel = data[i]
                //旧数据
                var j =0
                //原始数据集合的遍历
                while(j < records.size){
                    val oldModel = records[j]
                    //如果数据唯一标识相同，说明在相同索引位置的item中，或者在新位置的item中
                    //找不到相同的数据，说明是新数据
                    if( (newModel.scheduleBean?.scheduleModel?.addTime ?: "new")==
                        (oldModel.scheduleBean?.scheduleModel?.addTime ?: (oldModel))
                        ){

                        //如果数据位置变化，则需要刷新移动前后的数据
                        if(i != j){
                            // The !! here cannot fail, because a match means both sides had a
                            // non-null addTime and so a schedule model. A pair is recorded only
                            // for a record that moved and kept its repeat type while its
                            // completion changed: repeating schedules compare
                            // finishedListingDateString, one-off schedules compare finished.
                            if(newModel.scheduleBean!!.scheduleModel!!.repeatType ==
                                oldModel.scheduleBean!!.scheduleModel!!.repeatType){
                                if(newModel.scheduleBean!!.scheduleModel!!.repeatType != RepeatType.NONE.value){
                                    //重复日程判断完成日期
                                    if(newModel.scheduleBean!!.scheduleModel!!.finishedListingDateString !=
                                        oldModel.scheduleBean!!.scheduleModel!!.finishedListingDateString){
                                        // 记录数据移动时候的新旧(采用自然顺序)，方便单个更新，提升刷新效率
                                        position.add(Pair(j, i))
                                    }
                                }else{
                                    //非重复日程判断完成状态
                                    if(newModel.scheduleBean!!.scheduleModel!!.finished
                                        !=oldModel.scheduleBean!!.scheduleModel!!.finished){
                                        // Pairs are (old index, new index).
                                        position.add(Pair(j,i))
                                    }
                                }
                            }
                        }
                        //原始数据集合的遍历 跳出
                        break
                    }
                    j++
                }
                //i++一次
                i++
            }

            //防止新数据有删除的时候，无法移除原始数据集合的多余item
            records.clear()
            // The list is replaced wholesale, so deletions and additions always land even when the
            // diff found nothing.
            records.addAll(data)
            // Exactly one moved-and-changed record gets a move plus a change notification.
            // Example: a record at old index 2 now at 0 with finished flipped gives move(2,0) then
            // changed(0). Zero or several pairs fall back to a full refresh.
            if (position.isNotEmpty() && position.size <= 1) {
                // 变化数量仅有1个，可以使用只改变位置的优化操作
                val data1 = position[0]
                notifyItemMoved(data1.first, data1.second)
                notifyItemChanged(data1.second)
            }else{
                if (records.isEmpty()){
                    records.add(ScheduleRecordBean(7, null, null, 5))
                }
                notifyDataSetChanged()
            }
        }else{
            // A different day, a different size or an empty list takes this path, which records
            // the new day before reloading.
            lastDate = currentDate
            records.clear()
            records.addAll(data)
            if (records.isEmpty()){
                records.add(ScheduleRecordBean(7, null, null, 5))
            }
            notifyDataSetChanged()
        }
    }

    /**
     * The holder keeps its cell so onBindViewHolder can call bindCell; the item view is built once
     * by createView when the holder is created.
     */
    inner class ScheduleViewHolder(recordCell: ScheduleCell) : RecyclerView.ViewHolder(recordCell.createView()){
        var cell: ScheduleCell = recordCell
    }

    /***
     * 刷新已记录的变化位置，并清空记录
     */
    fun updateChanged() {
        // Each queued position, duplicates included, is notified with a null payload, and then the
        // queue is emptied.
        if (changedPositions.isNullOrEmpty()) return
        changedPositions.forEach {
            notifyItemChanged(it, null)
        }
        changedPositions.clear()
    }

    /**
     * Scans only type 1 rows and returns the first index whose schedule matches both addTime and
     * showBeginDate, or null when none does.
     */
    fun findPositionOf(addTime:Long,showBeginTime:Long):Int?{
        for(index in 0 until records.size){
            if(records[index].type ==  1){
                if(records[index].scheduleBean?.scheduleModel?.addTime?.let { it == addTime }==true &&
                    records[index].scheduleBean?.scheduleModel?.showBeginDate?.let { it == showBeginTime }==true){
                    return index
                }
            }
        }
        return null
    }

    /**
     * lastDate is left as it is, so a following updateData for the same day compares against this
     * one-row list and takes the full-reload path unless its data also has one record.
     */
    fun showEmpty(){
        records.clear()
        records.add(ScheduleRecordBean(7, null, null, 5))
        notifyDataSetChanged()
    }

    override fun recycleOne(addTime:Long,listingContent:String,className:String,position: Int,scheduleType:Int,quitShare:Boolean){

    }

    /** Reloads the day page the rows sit on: the month view's page, or the older DayDetailFragment. */
    private fun refreshPage() {
        (fragment as? MonthViewDayDetailFragment)?.loadRecords() ?: (fragment as? DayDetailFragment)?.refreshData()
    }
}
