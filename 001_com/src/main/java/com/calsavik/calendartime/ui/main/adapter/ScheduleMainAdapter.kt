/*
 * Adapts a day's schedule records to a RecyclerView and handles the callbacks its cells make
 * through ScheduleAdapterCallback. updateData copies new records, personnel and tags into the
 * adapter's own lists. It then chooses between a single move animation, an in-place redraw or a
 * full reset. Completion, deletion and recycle actions write through DAOs on a worker thread. They
 * then refresh the fragment, send the update broadcast and post a ScheduleRefreshEvent. Positions
 * noted by updateRecord are kept in changedPositions and redrawn by clearPendingChanges, which
 * every delete and recycle path calls first.
 */
package com.calsavik.calendartime.ui.main.adapter

import com.calsavik.calendartime.DiaryListUpdateEvent
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.bean.UserInfoBean
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.AppointRepeatPolicy
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.ScheduleEmptyRecordCell
import com.calsavik.calendartime.ScheduleFooterCell
import com.calsavik.calendartime.ScheduleHeaderCell
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ScheduleRefreshEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.adapter.cell.EmptyCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.LastDayCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.LastDayCourseCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleEmptyCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleSubCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.TimeLabelCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.SysCalendarFinishStateDao
import com.calsavik.calendartime.ui.schedule.fragment.CalendarScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.CustomDialogUtils
import com.calsavik.calendartime.utils.DialogUtils
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashSet
import kotlin.math.min

/**
 * The LayoutInflater is built from context once at construction, and the DAOs may be null. Calls
 * on a null DAO through ?. are skipped silently.
 */
class ScheduleMainAdapter(context: Context?, fragment: CalendarScheduleFragment, birthScheduleDao: BirthScheduleDao?, mDiaryDao: DiaryDao?) :
    RecyclerView.Adapter<ScheduleMainAdapter.ScheduleViewHolder>(), ScheduleAdapterCallback {

    /**
     * Holds the same fragment as scheduleFragment; this one is handed out by getCalendarFragment,
     * the other is the one refreshed after writes.
     */
    private val calendarFragment: CalendarScheduleFragment = fragment
    /**
     * Counts the view holders made by createViewHolderForType; setViewCreateCount can overwrite
     * it.
     */
    private var viewCreateCount = 0
    private var tagTypes: MutableList<ScheduleTagTypeModel> = ArrayList()
    private var userInfo: UserInfoBean? = null
    /**
     * getRecords returns this instance itself, and bindCell also receives it, so cells see the
     * adapter's current list rather than a copy.
     */
    private var records: MutableList<ScheduleRecordBean> = ArrayList()
    /**
     * Midnight of the shown day in millis, parsed in updateData; it stays null until the first
     * update, and onBindViewHolder then uses the current time.
     */
    private var selectedDate: Long? = null
    private var context: Context? = context
    private var inflater: LayoutInflater = LayoutInflater.from(context)

    private var scheduleFragment: CalendarScheduleFragment = fragment
    private var birthScheduleDao: BirthScheduleDao? = birthScheduleDao
    private var diaryDao: DiaryDao? = mDiaryDao
    /**
     * Adapter positions whose rows still need a redraw; filled by updateRecord and emptied by
     * clearPendingChanges.
     */
    private var changedPositions: MutableList<Int> = ArrayList()
    private var personnelList: MutableList<SchedulePersonnelModel> = ArrayList()
    private var tagPersonnelList: MutableList<TagAssociatedPersonnelModel> = ArrayList()
    /**
     * Snapshot of SpManager.systemCalendarCanFinish taken on each updateData; updateItem only
     * writes finish state for system-calendar entries when it is true.
     */
    private var systemCalendarCanFinish = false

    override fun getRecords(): MutableList<ScheduleRecordBean> = records

    private val selectedKeySet: MutableSet<String> = LinkedHashSet()
    override fun getSelectedKeys(): Set<String> = selectedKeySet

    fun getTagTypes(): MutableList<ScheduleTagTypeModel> = tagTypes
    fun getUserInfo(): UserInfoBean? = userInfo

    /**
     * Replaces the data. When the count is unchanged and not empty, or the date is unchanged,
     * the visible items are updated in place (with a move animation for a single changed finish state);
     * otherwise the whole list is refreshed.
     */
    fun updateData(
        data: MutableList<ScheduleRecordBean>,
        sPerson: MutableList<SchedulePersonnelModel>,
        tPerson: MutableList<TagAssociatedPersonnelModel>,
        tags: MutableList<ScheduleTagTypeModel>?,
        selectYear: Int,
        selectMonth: Int,
        selectDay: Int
    ) {
        // Zero-pads month and day so the text always fits yyyyMMdd, e.g. month 3 and day 12 give
        // "03" and "12".
        val mm = if (selectMonth < 10) "0$selectMonth" else "$selectMonth"
        val dd = if (selectDay < 10) "0$selectDay" else "$selectDay"
        val currentDate = TimeUtils.parseTimeMillis("$selectYear$mm$dd", "yyyyMMdd")
        // Reads the preference here, so a change only takes effect on the next data update.
        systemCalendarCanFinish = SpManager.systemCalendarCanFinish
        // Copies into the existing lists instead of replacing them, so the pair returned earlier
        // by getPersonnel sees the new content; a null tags list simply clears tagTypes.
        personnelList.clear()
        personnelList.addAll(sPerson)
        tagPersonnelList.clear()
        tagPersonnelList.addAll(tPerson)
        tagTypes.clear()
        tagTypes.addAll(tags ?: ArrayList())
        // Same non-empty count or same date: update in place
        if ((records.size == data.size && data.isNotEmpty()) || currentDate == selectedDate) {
            val pairs: ArrayList<Pair<Int, Int>> = ArrayList()
            // Only records with a scheduleModel take part, so indices here count inside the
            // filtered lists, not adapter positions.
            val newDataFiltered = data.filter { it.scheduleBean?.scheduleModel != null }
            val oldDataFiltered = records.filter { it.scheduleBean?.scheduleModel != null }
            var isMoveDifferent: Long? = null
            newDataFiltered.forEachIndexed { index, newItem ->
                for ((oldIndex, oldItem) in oldDataFiltered.withIndex()) {
                    // Elvis binds tighter than ==, so a missing new addTime becomes "new" and a
                    // missing old one becomes the record object; two such records therefore never
                    // match.
                    if (newItem.scheduleBean?.scheduleModel?.addTime ?: "new" == oldItem.scheduleBean?.scheduleModel?.addTime ?: oldItem) {
                        // Only items whose index shifted between the filtered lists and whose
                        // repeat type is unchanged are checked.
                        if (index != oldIndex && newItem.scheduleBean?.scheduleModel!!.repeatType == oldItem.scheduleBean?.scheduleModel!!.repeatType) {
                            // A one-off schedule compares its finished flag; a repeating one
                            // compares finishedListingDateString. If several records qualify, the
                            // last one checked overwrites isMoveDifferent.
                            if (RepeatType.NONE.value == newItem.scheduleBean?.scheduleModel!!.repeatType) {
                                if (newItem.scheduleBean?.scheduleModel!!.finished != oldItem.scheduleBean?.scheduleModel!!.finished) isMoveDifferent = newItem.scheduleBean?.scheduleModel!!.addTime
                            } else if (newItem.scheduleBean?.scheduleModel!!.finishedListingDateString != oldItem.scheduleBean?.scheduleModel!!.finishedListingDateString) isMoveDifferent = newItem.scheduleBean?.scheduleModel!!.addTime
                        }
                        // Stops at the first old record with the same addTime, so duplicates of an
                        // addTime later in the old list are never compared.
                        break
                    }
                }
            }
            if (isMoveDifferent != null) {
                // The addTime is looked up again in the unfiltered lists to get real adapter
                // positions for notifyItemMoved.
                val oldIndex = records.indexOfFirst { it.scheduleBean?.scheduleModel?.addTime == isMoveDifferent }
                val newIndex = data.indexOfFirst { it.scheduleBean?.scheduleModel?.addTime == isMoveDifferent }
                pairs.add(Pair(oldIndex, newIndex))
            }
            val oldSize = records.size
            selectedDate = currentDate
            records.clear()
            records.addAll(data)
            // At most one pair is ever added. The move animation is used only when the size is
            // unchanged, otherwise the redraw below is used.
            if (pairs.isNotEmpty() && pairs.size <= 1 && oldSize == records.size) {
                val pair = pairs[0]
                notifyItemMoved(pair.first, pair.second)
                // Redraws from the top through the new position. For example, a move from 2 to 5
                // redraws rows 0 to 5, capped at the list size.
                notifyItemRangeChanged(0, min(pair.second + 1, records.size))
            } else {
                // Show empty placeholder (type 7) when no records
                if (records.isEmpty()) {
                    // Type 7 maps to ScheduleEmptyRecordCell in createViewHolderForType, so the
                    // list shows one empty-record row instead of nothing.
                    records.add(ScheduleRecordBean(7, null, null, 5))
                }
                // When the count changed, the whole list is refreshed instead of redrawn in place.
                if (oldSize != records.size) notifyDataSetChanged() else notifyItemRangeChanged(0, records.size, null)
            }
            return
        }
        // Full refresh for different date or first load
        selectedDate = currentDate
        // Reached on first load or when both size and day differ, so no per-item animation is
        // attempted.
        records.clear()
        records.addAll(data)

        // Show empty placeholder (type 7) when no records
        if (records.isEmpty()) {
            records.add(ScheduleRecordBean(7, null, null, 5))
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val bean = records[position]
        // Each cell gets the whole list and its size along with its own record, and the filter is
        // always ScheduleFilterType.ALL here.
        holder.recordCell.bindCell(bean, position, selectedDate ?: System.currentTimeMillis(), records.size, ScheduleFilterType.ALL, records)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        return createViewHolderForType(parent, viewType, inflater)
    }

    /**
     * Type 0 deletes the schedule from the given time on; any other type only refreshes.
     */
    fun deleteSchedule(addTime: Long, deleteTime: Long, type: Int = 0) {
        // Runs on the calling thread before the work is queued, because it notifies the adapter.
        clearPendingChanges()
        ThreadUtils.runInBackground {
            // Only type 0 deletes occurrences from deleteTime on. The other branch, used after the
            // shared-item dialog in deleteOne, sends the same refresh, broadcast and event without
            // touching the data.
            if (type == 0) {
                DaoProvider.scheduleDao?.deleteScheduleOnDate(addTime, deleteTime)
                scheduleFragment.refreshView()
                UpdateDataReceiver.sendUpdateBroadcast()
                val zs = ScheduleRefreshEvent()
                zs.action = "delete"
                EventBus.getDefault().post(zs)
            } else {
                UpdateDataReceiver.sendUpdateBroadcast()
                scheduleFragment.refreshView()
                val zs = ScheduleRefreshEvent()
                zs.action = "delete"
                EventBus.getDefault().post(zs)
            }
        }
    }

    /**
     * Deletes a whole item: an uncoming schedule (18), a diary (17) or a schedule.
     */
    override fun deleteAll(addTime: Long, position: Int, scheduleType: Int, quitShare: Boolean) {
        // The type decides the store: 18 uses the uncoming-schedule table, 17 deletes a diary and
        // also posts DiaryListUpdateEvent, and anything else moves the schedule to the recycle
        // bin.
        clearPendingChanges()
        ThreadUtils.runInBackground {
            when (scheduleType) {
                18 -> DaoProvider.uncomingScheduleDao?.deleteByAddTime(addTime)
                17 -> {
                    diaryDao?.deleteDiary(addTime)
                    EventBus.getDefault().post(DiaryListUpdateEvent())
                }
                else -> DaoProvider.scheduleDao?.moveToRecycle(addTime)
            }
            UpdateDataReceiver.sendUpdateBroadcast()
            scheduleFragment.refreshView()
            EventBus.getDefault().post(ScheduleRefreshEvent().apply { action = "deleteAll" })
        }
    }

    /**
     * Remembers the position of a changed record so it can be redrawn later.
     */
    override fun updateRecord(model: ScheduleRecordBean) {
        // Uses equals to find the record. A position not already pending flushes all earlier ones
        // first, so pending entries are all one position. A record not found (-1) also flushes and
        // then adds nothing.
        var index: Int = records.indexOf(model)
        if (!this.changedPositions.contains(index)) {
            clearPendingChanges()
        }
        if (index != -1) changedPositions.add(index)
    }

    /**
     * Deletes a birthday record.
     */
    override fun removeRecord(addTime: Long, position: Int) {
        // Only marks the birthday row as deleted; unlike the other deletes, it does not flush
        // pending positions first.
        ThreadUtils.runInBackground {
            birthScheduleDao?.markDeletedByAddTime(addTime)
            val zs = ScheduleRefreshEvent()
            zs.action = "deleteAll"
            EventBus.getDefault().post(zs)
            UpdateDataReceiver.sendUpdateBroadcast()
            scheduleFragment.refreshView()
        }
    }

    fun setViewCreateCount(viewCreateCount: Int) {
        this.viewCreateCount = viewCreateCount
    }

    /**
     * Replaces the list reference, unlike updateData, which copies into the existing list.
     */
    fun setTagTypes(tagTypes: MutableList<ScheduleTagTypeModel>) {
        this.tagTypes = tagTypes
    }

    fun setUserInfo(userInfo: UserInfoBean?) {
        this.userInfo = userInfo
    }

    fun updateUserInfo(bean: UserInfoBean?) {
        this.userInfo = bean
    }

    fun getSystemCalendarCanFinish(): Boolean = systemCalendarCanFinish

    /**
     * Does nothing in this adapter.
     */
    override fun refresh() = Unit

    override fun setSortMode(position: Int) = Unit

    override fun getItemCount(): Int = records.size

    /**
     * The record's own type is the view type, which createViewHolderForType turns into a cell
     * class.
     */
    override fun getItemViewType(position: Int): Int = records[position].type

    /**
     * Returns the adapter's own lists, so their content changes on the next updateData.
     */
    override fun getPersonnel(): Pair<List<SchedulePersonnelModel>, List<TagAssociatedPersonnelModel>> =
        Pair(this.personnelList, this.tagPersonnelList)

    override fun updateItem(model: ScheduleRecordBean, isComplete: Boolean, position: Int) {
        ThreadUtils.runInBackground {
            val scheduleModel = model.scheduleBean?.scheduleModel
            // Items without a scheduleModel are only handled when they carry an uncomingModel.
            // Finishing stamps the current time, and cancelling uses that item's showBeginDate.
            if (scheduleModel == null) {
                if (model.scheduleBean?.uncomingModel != null) {
                    if (isComplete) {
                        DaoProvider.uncomingScheduleDao?.finishSchedule(model.scheduleBean?.uncomingModel!!.addTime!!, System.currentTimeMillis())
                    } else {
                        DaoProvider.uncomingScheduleDao?.cancelFinishSchedule(
                            model.scheduleBean?.uncomingModel!!.addTime!!,
                            model.scheduleBean?.uncomingModel!!.showBeginDate!!
                        )
                    }
                }
            } else {
                // Items with systemFlag 0 keep finish state in SysCalendarFinishStateDao, keyed by
                // addTime as text and the shown day. When the preference is off, nothing is
                // written but the UI steps below still run.
                if (scheduleModel.systemFlag == 0) {
                    if (systemCalendarCanFinish) {
                        if (isComplete) {
                            SysCalendarFinishStateDao.getInstance()
                                .markCompleteDate("${scheduleModel.addTime}", scheduleModel.showBeginDate!!)
                        } else {
                            SysCalendarFinishStateDao.getInstance()
                                .cancelCompleteDate("${scheduleModel.addTime}", scheduleModel.showBeginDate!!)
                        }
                    }
                } else {
                    // Other schedules store finish state per shown occurrence through the schedule
                    // DAO; addTime and showBeginDate must be set or !! throws.
                    if (isComplete) {
                        DaoProvider.scheduleDao?.finishSchedule(scheduleModel.addTime!!, scheduleModel.showBeginDate!!)
                    } else {
                        DaoProvider.scheduleDao?.cancelFinishSchedule(scheduleModel.addTime!!, scheduleModel.showBeginDate!!)
                    }
                }
            }
            // UI work is posted back to the main thread. The fragment is refreshed only while
            // still alive, and the finish tip appears only when completing.
            ThreadUtils.runOnUiThread {
                if (ActivityStateUtil.isFragmentAlive(scheduleFragment)) {
                    scheduleFragment.refreshView()
                }
                if (isComplete) {
                    context?.let { DialogUtils.showFinishTip(it) }
                }
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        }
    }

    fun createViewHolderForType(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): ScheduleViewHolder {
        // Called once per view holder, so the count tracks how many cells have been inflated.
        this.viewCreateCount++
        val cell: ScheduleCell = when (viewType) {
            48, 32, 33, 34, 35, 36, 40 -> ScheduleFooterCell(mInflater, parent, this)
            2 -> TimeLabelCell(mInflater, parent, this)
            1, 39 -> ScheduleSubCell(mInflater, parent, this)
            7 -> {
                ScheduleEmptyRecordCell(mInflater, parent, this)
            }
            19 -> ScheduleHeaderCell(mInflater, parent, this)
            41 -> LastDayCell(mInflater, parent, this)
            49 -> LastDayCourseCell(mInflater, parent, this)
            6 -> ScheduleEmptyCell(mInflater, parent, this)
            else -> EmptyCell(mInflater, parent, this)
        }
        return ScheduleViewHolder(cell)
    }

    /**
     * Moves an item to the recycle bin; diaries are deleted directly.
     */
    override fun recycleOne(addTime: Long, listingContent: String, className: String, position: Int, scheduleType: Int, quitShare: Boolean) {
        clearPendingChanges()
        // Uses ThreadUtils.runSerial rather than runInBackground, unlike the other write paths
        // here.
        ThreadUtils.runSerial {
            val dao = DatabaseManager.getInstance().getDao(RecycleBinDao::class.java, RecycleBinModel::class.java)
            if (scheduleType == 17) {
                // Diary deletion: directly delete from diary table, do not go through the recycle bin
                diaryDao?.deleteDiary(addTime)
            } else {
                // Other items get a recycle-bin row whose relationType tells uncoming schedules
                // (type 18) from schedules. It stores the item's addTime as text, its title and
                // the deletion time.
                val userInfo = UserManager.apiService.getCachedUserInfo(false)
                val bean = RecycleBinModel()
                bean.title = listingContent
                bean.relationAddTime = addTime.toString()
                bean.delTime = System.currentTimeMillis()
                bean.classAddTime = className
                if (scheduleType == 18) {
                    bean.relationType = 1002
                    DaoProvider.uncomingScheduleDao?.moveToRecycle(addTime)
                } else {
                    bean.relationType = 1001
                    DaoProvider.scheduleDao?.moveToRecycle(addTime)
                }
                // The user ID comes from the cached user info and is null when none is cached.
                bean.userID = userInfo?.getID()
                dao.insertOrUpdate(bean)
            }
            // Posts the event and broadcast on the UI thread; this path does not call refreshView
            // itself.
            ThreadUtils.runOnUiThread {
                val zs = ScheduleRefreshEvent()
                zs.action = "deleteAll"
                EventBus.getDefault().post(zs)
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        }
    }

    /**
     * Clears the list and shows only the empty placeholder.
     */
    fun showEmptyPlaceholder() {
        // Replaces all records with a single type-7 row and resets the whole list.
        records.clear()
        records.add(ScheduleRecordBean(7, null, null, 5))
        notifyDataSetChanged()
    }

    fun clearPendingChanges() {
        // Each pending row is redrawn with a null payload before the list is emptied, so later
        // updateRecord calls start fresh.
        if (changedPositions.isNotEmpty()) {
            for (pos in changedPositions) {
                notifyItemChanged(pos, null)
            }
            changedPositions.clear()
        }
    }

    /**
     * Type 1 ends a repeating schedule at the given date; the whole series is deleted
     * when that end lies before its begin time.
     */
    fun repeatSchedule(model: ScheduleModel, deleteTime: Long, type: Int) {
        ThreadUtils.runInBackground {
            // Only type 1 changes data; other types just run the refresh steps at the end.
            if (type == 1) {
                // The series ends the day before deleteTime; if that is still before beginTime, no
                // occurrence remains and the whole item is deleted.
                val time = DateUtils.addDays(Date(deleteTime), -1).time
                // For example, if deleteTime is the start of the series' second day, time falls on
                // its first day and the series is kept; if deleteTime is its first day, time is
                // earlier than beginTime and nothing remains.
                if (time < model.beginTime!!) {
                    // Runs on the UI thread because deleteAll first notifies the adapter. Passing
                    // type 1 as scheduleType sends it down the moveToRecycle branch.
                    ThreadUtils.runOnUiThread { deleteAll(model.addTime!!, 0, type, false) }
                } else {
                    // If pruneAppointDates returns false, the series is given an end at the day
                    // before deleteTime and notEnd is cleared.
                    if (!AppointRepeatPolicy.pruneAppointDates(model, deleteTime)) {
                        model.notEnd = 0
                        model.endRepeatDate = time
                    }
                    // model is the picked day's copy: the row keeps the series' own first day, from which its days are counted.
                    model.showBeginDate = model.beginTime
                    model.showEndDate = model.endTime
                    // The shortened series is kept (ScheduleDao.deleteByAddTime removes the whole schedule row,
                    // as the sync, the editor's delete and the week page's recycle use it).
                    DaoProvider.scheduleDao?.saveSchedule(model)
                }
            }
            UpdateDataReceiver.sendUpdateBroadcast()
            scheduleFragment.refreshView()
            val zs = ScheduleRefreshEvent()
            zs.action = "deleteAll"
            EventBus.getDefault().post(zs)
        }
    }

    /**
     * Whether the schedule can be edited
     */
    override fun isEditable(bean: ScheduleModel): Boolean {
        // Needs a set addTime and a present scheduleDao; otherwise !! throws a
        // NullPointerException.
        return DaoProvider.scheduleDao?.canEdit(bean.addTime!!, bean.showBeginDate)!!
    }

    /**
     * Deletes one occurrence; shared items ask first.
     */
    override fun deleteOne(addTime: Long, date: Long, position: Int, type: Int, quitShare: Boolean) {
        // A shared item opens a dialog first, with open set to 1 for type 18. Result 0 runs the
        // refresh-only deleteSchedule and result 1 just flushes pending rows.
        if (quitShare) {
            val open = if (type == 18) 1 else 0
            CustomDialogUtils.openScheduleByTime(context!!, addTime, open) { result: Int ->
                when (result) {
                    0 -> {
                        deleteSchedule(addTime, date, 1)
                    }

                    1 -> {
                        clearPendingChanges()
                    }
                }
            }
        } else {
            // A non-shared item uses type 0, deleting the schedule from date on.
            deleteSchedule(addTime, date)
        }
    }

    /**
     * Sets or clears the finish state of a schedule; finishing also finishes its child items.
     */
    override fun updateModel(bean: ScheduleModel, isComplete: Boolean, position: Int) {
        ThreadUtils.runInBackground {
            // Finishing also marks each child schedule finished for the same shown day; cancelling
            // leaves the children untouched.
            if (isComplete) {
                DaoProvider.scheduleDao?.finishSchedule(bean.addTime!!, bean.showBeginDate!!)
                val childModels = DaoProvider.scheduleDao?.getChildSchedules(bean.addTime!!)
                if (childModels != null) {
                    for (model in childModels) {
                        DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
                            .markFinished(model, bean.showBeginDate!!, false)
                    }
                }
            } else {
                DaoProvider.scheduleDao?.cancelFinishSchedule(bean.addTime!!, bean.showBeginDate!!)
            }
            // Only the broadcast is posted to the UI thread; refreshView runs right after on the
            // worker thread without waiting for it.
            ThreadUtils.runOnUiThread {
                UpdateDataReceiver.sendUpdateBroadcast()
            }
            scheduleFragment.refreshView()
        }
    }

    fun getCalendarFragment(): CalendarScheduleFragment = calendarFragment

    fun getViewCreateCount(): Int = viewCreateCount

    /**
     * The cell builds its view when the holder is created and stays attached to it, so
     * onBindViewHolder only rebinds the same cell.
     */
    inner class ScheduleViewHolder(recordCell: ScheduleCell) : RecyclerView.ViewHolder(recordCell.createView()) {
        var recordCell: ScheduleCell = recordCell
    }
}
