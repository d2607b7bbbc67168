/*
 * Shows a RecyclerView of ScheduleRecordBean rows for one label tab and picks a cell class from
 * each bean's type. The adapter is also the callback those cells use to change data. updateRecords
 * replaces the rows and both people lists and adds one placeholder row when there is no data,
 * while recordCount keeps the real count for binding. Edit actions write through DAOs, send the
 * update broadcast, ask the owning ItemLabelScheduleFragment to reload and post a
 * ScheduleRefreshEvent on EventBus.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calsavik.calendartime.DaoProvider
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ScheduleRefreshEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.adapter.cell.EmptyCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.LabelScheduleListLabelCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleLabelCell2
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleListLabelCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.SharedRecordCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.TimeLabelCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.ItemLabelScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper

import java.util.Collections

class LabelScheduleRecordAdapter(
    val context: Context?,
    private val listFragment: ItemLabelScheduleFragment,
    birthScheduleDao: BirthScheduleDao?
): RecyclerView.Adapter<LabelScheduleRecordAdapter.LabelScheduleViewHolder>(),
    ScheduleAdapterCallback {
    private var appContext: Context? = context
    /**
     * Positions waiting for notifyItemChanged; updateRecord decides when they are flushed.
     */
    private var changedPositions = mutableListOf<Int>()
    private var records = mutableListOf<ScheduleRecordBean>()
    /**
     * Size of the last data passed to updateRecords, so it stays 0 while records holds only the
     * placeholder.
     */
    private var recordCount = 0
    private var fragment = listFragment
    private var birthDao: BirthScheduleDao? = birthScheduleDao
    private var sharePersons = mutableListOf<SchedulePersonnelModel>()
    private var tagPersons = mutableListOf<TagAssociatedPersonnelModel>()
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    private var filter: ScheduleFilterType = ScheduleFilterType.ALL
    private val selectedKeys = linkedSetOf<String>()
    override fun getRecords(): List<ScheduleRecordBean> {
        return records
    }

    fun getFragment(): ItemLabelScheduleFragment = listFragment

    private var clickPos = 0
    /** The row last opened or toggled. */
    fun setClickPosition(position: Int) { clickPos = position }

    /**
     * 根据类型创建对应View
     *
     * @param parent
     * @param viewType
     * @param mInflater
     * @return
     */
    fun createCell(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): LabelScheduleViewHolder {
        // Any unmatched type, including the 8 that getItemViewType falls back to, gets an
        // EmptyCell; only SharedRecordCell also receives the owning fragment's tab.
        val cell = when (viewType) {
            1 -> ScheduleLabelCell2(
                mInflater,
                parent,
                this
            )
            9 -> LabelScheduleListLabelCell(
                mInflater,
                parent,
                this
            )
            6 ->SharedRecordCell(
                mInflater,
                parent,
                this,
                listFragment.labelTab
            )
            2 ->TimeLabelCell(
                mInflater,
                parent,
                this@LabelScheduleRecordAdapter
            )
            else -> EmptyCell(
                mInflater,
                parent,
                this
            )
        }


        return LabelScheduleViewHolder(cell)
    }

    fun updateRecords(
        data: List<ScheduleRecordBean>,
        sPerson: List<SchedulePersonnelModel>,
        tPerson: List<TagAssociatedPersonnelModel>,
        choose: ScheduleFilterType
    ) {
        // Taken before any placeholder is added, so cells are told the true count.
        recordCount = data.size
        this.filter = choose
        records.clear()
        records.addAll(data)
        sharePersons.clear()
        sharePersons.addAll(sPerson)
        tagPersons.clear()
        tagPersons.addAll(tPerson)
        LoadingHelper.reset()
        if(records.isEmpty()){
            // 空列表时放入一个占位项
            val bean = ScheduleRecordBean(
                6,
                null,
                null,
                5
            )
            // One placeholder row is drawn in place of an empty list, and the method returns
            // before the matching steps below.
            records.add(bean)
            notifyDataSetChanged()
            return
        }
        val copyList = arrayListOf<ScheduleRecordBean>()
        copyList.addAll(data)
        // 如果列表中存在相同项，则只进行移动和变化的item，不存在相同的就直接删除新增
        val sameItem = arrayListOf<ScheduleRecordBean>()
        sameItem.addAll(records)
        // retainAll, contains and indexOf all match beans through ScheduleRecordBean equality, not
        // by reference.
        sameItem.retainAll(data)
        //提出相同的部分，剩下的不同的即为 已经不存在的项，本地需要删除
        val removeItems = arrayListOf<ScheduleRecordBean>()
        for (item in records) {
            if (!sameItem.contains(item))
                removeItems.add(item)
        }
        for (item in removeItems) {
            val index = records.indexOf(item)
            if (index != -1) {
                records.removeAt(index)
                notifyItemRemoved(index)
            }
        }
        //逾期状态无新增记录
        if (choose != ScheduleFilterType.OVERDUE) {
            // indexOf finds only the first equal bean, so a missing bean is inserted at the target
            // position and a bean found elsewhere is swapped into it.
            for (pos in copyList.indices) {
                val item = copyList[pos]
                val index = records.indexOf(item)
                if (index < 0) {
                    records.add(pos, item)
                    notifyItemInserted(pos)
                } else if (index != pos) {
                    Collections.swap(records, index, pos)
                    notifyItemMoved(index, pos)
                }

            }
        }
        // This full refresh rebinds every row after the per-item notifications, so cells always
        // see the new recordCount and filter.
        notifyDataSetChanged()
    }

    /**
     * Queues one row for redraw and flushes the pending rows when a different row comes in. With
     * [3] queued, updating the row at 5 notifies 3 and leaves [5]; updating row 3 again adds a
     * second 3 without notifying. A bean not in records gives -1, which flushes the queue but
     * queues nothing.
     */
    override fun updateRecord(model: ScheduleRecordBean) {
        val index = records.indexOf(model)
        if (!changedPositions.contains(index)) {
            notifyChangedPositions()
        }
        if (index != -1) {
            changedPositions.add(index)
        }
    }

    /**
     * Marks the record deleted through the birthday DAO by addTime; the reload and the event still
     * run when birthDao is null.
     */
    override fun removeRecord(addTime: Long, position: Int) {
        birthDao?.markDeletedByAddTime(addTime)
        fragment.refreshList(position)
        val event = ScheduleRefreshEvent()
        event.action = "deleteAll"
        EventBus.getDefault().post(event)
    }

    override fun refresh() {
        fragment.refreshList(0)
    }

    override fun setSortMode(position: Int) {
        fragment.setTabPosition(position)
    }

    override fun getPersonnel(): Pair<List<SchedulePersonnelModel>, List<TagAssociatedPersonnelModel>> {
        // The Pair holds the adapter's own lists, so their contents change on the next
        // updateRecords.
        return Pair<List<SchedulePersonnelModel>, List<TagAssociatedPersonnelModel>>(sharePersons, tagPersons)
    }

    override fun getSelectedKeys(): Set<String> = selectedKeys

    override fun recycleOne(
        addTime: Long,
        listingContent: String,
        className: String,
        position: Int,
        scheduleType: Int,
        quitShare: Boolean
    ) {
    }

    /**
     * Removes only the occurrence on deleteTime, while deleteAll removes the whole schedule by
     * addTime. Each one then broadcasts, reloads from position and posts an event whose action
     * tells listeners which kind of delete ran.
     */
    override fun deleteOne(
        addTime: Long,
        deleteTime: Long,
        position: Int,
        type: Int,
        quitShare: Boolean
    ) {
        val scheduleDao = DaoProvider.scheduleDao
        scheduleDao?.deleteScheduleOnDate(addTime, deleteTime)
        UpdateDataReceiver.sendUpdateBroadcast()
        fragment.refreshList(position)
        val event = ScheduleRefreshEvent()
        event.action = "delete"//删除
        EventBus.getDefault().post(event)
    }

    override fun deleteAll(addTime: Long, position: Int, type: Int, quitShare: Boolean) {
        val scheduleDao = DaoProvider.scheduleDao
        scheduleDao?.deleteSchedule(addTime)
        UpdateDataReceiver.sendUpdateBroadcast()
        fragment.refreshList(position)
        val event = ScheduleRefreshEvent()
        event.action = "deleteAll"//删除
        EventBus.getDefault().post(event)
    }

    /**
     * Any exception, including a null addTime, a missing DAO or a null result, makes the row count
     * as not editable.
     */
    override fun isEditable(bean: ScheduleModel): Boolean {
        return try {
            DaoProvider.scheduleDao?.canEdit(bean.addTime!!, bean.showBeginDate)!!
        } catch (e: Exception) {
            false
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LabelScheduleViewHolder {
        return createCell(parent, viewType, inflater)
    }

    /**
     * A ScheduleListLabelCell that leaves the window has its delete state cleared, so the view
     * does not come back still in that state.
     */
    override fun onViewDetachedFromWindow(holder: LabelScheduleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder.cell) {
            is ScheduleLabelCell2 -> {

            }
            is ScheduleListLabelCell -> {
                (holder.cell as ScheduleListLabelCell).mContent.setIsDelete(false)
            }
        }
    }

    /**
     * A null payload makes RecyclerView rebind the whole row.
     */
    fun notifyChangedPositions() {
        if (changedPositions.isNotEmpty()) {
            for (position in changedPositions) {
                notifyItemChanged(position, null)
            }
            changedPositions.clear()
        }
    }

    /**
     * The DAO writes run on a background thread. Records with systemFlag -3 go to
     * uncomingScheduleDao, which stamps the server's current time on completion instead of
     * showBeginDate; cancelling passes showBeginDate to either DAO.
     */
    override fun updateModel(
        bean: ScheduleModel,
        isComplete: Boolean,
        position: Int
    ) {
        ThreadUtils.runInBackground {
            // systemFlag 为 -3 的记录由 UncomingScheduleDao 处理
            if (isComplete) {
                if (bean.systemFlag != -3) {
                    DaoProvider.scheduleDao?.finishSchedule(bean.addTime!!,bean.showBeginDate!!)
                } else {
                    DaoProvider.uncomingScheduleDao?.finishSchedule(
                        bean.addTime!!,
                        NetworkUtils.getServerDate().time
                    )
                }
                UpdateDataReceiver.sendUpdateBroadcast()
            } else {
                if (bean.systemFlag != -3) {
                    DaoProvider.scheduleDao?.cancelFinishSchedule(bean.addTime!!,bean.showBeginDate!!)
                } else {
                    DaoProvider.uncomingScheduleDao
                        ?.cancelFinishSchedule(bean.addTime!!,bean.showBeginDate!!)
                }
                UpdateDataReceiver.sendUpdateBroadcast()
            }
            // Only the tip runs on the UI thread, and only when the bean was completed and a
            // context is present.
            ThreadUtils.runOnUiThread {
                if (isComplete) {
                    appContext?.let { DialogUtils.showFinishTip(it) }
                }

            }
            // Pages are told to refresh after the write and broadcast have been issued.
            fragment.labelScheduleFragment?.updatePageFragments(position, true)
        }
    }
    override fun updateItem(
        bean: ScheduleRecordBean,
        isComplete: Boolean,
        position: Int
    ) {
        // Does nothing when the bean has no scheduleBean or scheduleModel.
        bean.scheduleBean?.scheduleModel?.let { updateModel(it, isComplete, position) }
    }
    override fun getItemCount(): Int {

        return records.size
    }

    /**
     * When records is empty getItemCount is 0, so RecyclerView itself never reaches the fallback
     * 8.
     */
    override fun getItemViewType(position: Int): Int {
        return if (records.isNotEmpty()) {
            val bean = records[position]
            bean.type
        } else {
            8
        }
    }

    override fun onBindViewHolder(holder: LabelScheduleViewHolder, position: Int) {
        val bean = records[position]
        // Every cell receives the real record count, the current filter and the full row list
        // along with its own bean.
        holder.cell.bindCell(bean, position, 0, recordCount, filter,records)
    }

    /**
     * The cell builds its view once, when the holder is created, and the holder keeps the cell so
     * binding and detach handling can reach it.
     */
    inner class LabelScheduleViewHolder(recordCell: ScheduleCell) : RecyclerView.ViewHolder(recordCell.createView()) {

        var cell: ScheduleCell = recordCell
    }
}
