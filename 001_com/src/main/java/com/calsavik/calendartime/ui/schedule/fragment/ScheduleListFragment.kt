package com.calsavik.calendartime.ui.schedule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleRecordAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleListChooseTimeDialog
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleListOperateMoreDialog
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.databinding.FragmentEnterScheduleBinding
import android.app.Dialog
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ScheduleRepeatUtil
import java.util.Calendar
import com.calsavik.calendartime.ui.target.widget.BottomCalendarSelectDialog
import com.calsavik.calendartime.OnCalendarSelectListener
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.R
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.ui.progress.fragment.ScheduleDragDelete

/**
 * All schedules: every occurrence from a year back to a year ahead, oldest first, in a
 * ScheduleRecordAdapter list; rows call refreshList after a change. The top bar's edit button
 * turns on multi-select, whose bottom bar opens the date and more sheets for the picked rows, or
 * puts them in the recycle bin.
 */
class ScheduleListFragment : BaseFragment(), ScheduleRecordAdapter.OnItemSelectListener,
    ScheduleListChooseTimeDialog.ChooseTimeCallback, ScheduleListOperateMoreDialog.OperateMoreCallback {
    private var adapter: ScheduleRecordAdapter? = null
    private var sortMode = 0
    private var binding: FragmentEnterScheduleBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val db = DatabaseManager.getInstance()
        adapter = ScheduleRecordAdapter(
            context, this,
            db.getDao(ScheduleDao::class.java, ScheduleModel::class.java),
            db.getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java),
            db.getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
        )
        adapter?.setOnItemSelectListener(this)
        val b = FragmentEnterScheduleBinding.inflate(inflater, container, false)
        binding = b
        b.enterRecycler.layoutManager = LinearLayoutManager(context)
        b.enterRecycler.adapter = adapter
        b.topBar.ivEditSchedule.setOnClickListener { setSelecting(true) }
        b.topBar.tvCancelEditSchedule.setOnClickListener { setSelecting(false) }
        b.scheduleDate.setOnClickListener { if (picked().isNotEmpty()) ScheduleListChooseTimeDialog(requireActivity(), this).show() }
        b.scheduleMore.setOnClickListener { if (picked().isNotEmpty()) ScheduleListOperateMoreDialog(requireActivity(), this).show() }
        b.scheduleDelete.setOnClickListener { picked().also { setSelecting(false) }.forEach { ScheduleDragDelete.moveToRecycleBin(this, it, 1001) { refreshList(0, true) } } }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshList(0)
    }

    /** Reloads the list; position and changed say which row triggered it (the whole list is reloaded). */
    fun refreshList(position: Int, changed: Boolean = false) {
        ThreadUtils.runInBackground {
            val now = System.currentTimeMillis()
            val records = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                .getRecordsBetween(now - YEAR, now + YEAR)
                // showType from the statistics rows / overdue sheet: 3 finished only, 4 overdue (unfinished, ended) only.
                .filter { when (arguments?.getInt("showType")) { 3 -> it.state == 5; 4 -> it.state != 5 && (it.scheduleBean?.showEndDate ?: now) < now; else -> true } }
            // Rows of this list are the adapter's type 9 (ScheduleListLabelCell); the first row of a year / day shows its label.
            var lastDay = ""
            records.forEach {
                val day = TimeUtils.formatTime(it.scheduleBean?.showBeginDate ?: 0L, "yyyyMMdd").orEmpty()
                it.type = 9
                it.showYear = day.take(4) != lastDay.take(4)
                it.showDay = day != lastDay
                lastDay = day
            }
            ThreadUtils.runOnUiThread {
                if (isAdded) adapter?.replaceData(records, mutableListOf(), mutableListOf(), ScheduleFilterType.ALL)
            }
        }
    }

    /** Remembers the row the user opened, so the list keeps its place on return. */
    fun setSortMode(mode: Int) {
        sortMode = mode
    }

    /** Multi-select on: rows show their pick box and the bottom bar shows; off clears the picks. */
    private fun setSelecting(on: Boolean) {
        adapter?.updateSelectionMode(if (on) 1 else 0)
        binding?.selectBottomDialog?.visibility = if (on) View.VISIBLE else View.GONE
        binding?.topBar?.tvCancelEditSchedule?.visibility = if (on) View.VISIBLE else View.GONE
        binding?.topBar?.ivEditSchedule?.visibility = if (on) View.GONE else View.VISIBLE
    }

    private fun picked(): List<ScheduleRecordBean> = adapter?.getRecords()?.filter { it.select && it.scheduleBean?.scheduleModel != null }.orEmpty()

    override fun onItemSelect(position: Int, data: List<ScheduleRecordBean>) {
        data[position].select = !data[position].select
        adapter?.notifyItemChanged(position)
    }

    /** Runs the change on each picked schedule in the background, then closes the sheet, leaves multi-select and reloads. */
    private fun applyToPicked(dialog: Dialog, change: (ScheduleDao, ScheduleModel) -> Unit) {
        val models = picked().map { it.scheduleBean!!.scheduleModel!! }
        dialog.dismiss()
        setSelecting(false)
        ThreadUtils.runInBackground {
            val dao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
            models.forEach { change(dao, it) }
            UpdateDataReceiver.sendUpdateBroadcast()
            ThreadUtils.runOnUiThread { refreshList(0, true) }
        }
    }

    /** Moves the schedule so its shown occurrence begins on [day] (start of a day), keeping time of day and length. */
    private fun moveTo(dao: ScheduleDao, m: ScheduleModel, day: Long, keepOriginal: Boolean) {
        val raw = dao.findByAddTime(m.addTime ?: return) ?: return
        val begin = raw.beginTime ?: return
        val end = raw.endTime ?: begin
        val shift = day - ScheduleRepeatUtil.getStartOfDay(m.showBeginDate ?: begin)
        if (raw.oriBeginTime == null) { raw.oriBeginTime = begin; raw.oriEndTime = end }
        raw.beginTime = begin + shift; raw.endTime = end + shift
        raw.showBeginDate = raw.beginTime; raw.showEndDate = raw.endTime
        if (!keepOriginal) { raw.oriBeginTime = raw.beginTime; raw.oriEndTime = raw.endTime }
        dao.updateSchedule(raw)
    }

    override fun onDateChosen(date: Long, dialog: Dialog) = applyToPicked(dialog) { dao, m -> moveTo(dao, m, date, false) }

    override fun onModifyStartDate(dialog: Dialog) {
        val first = picked().first().scheduleBean!!.scheduleModel!!.showBeginDate ?: System.currentTimeMillis()
        val cal = Calendar.getInstance().apply { timeInMillis = first }
        BottomCalendarSelectDialog(requireActivity(), cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), object : OnCalendarSelectListener {
                override fun onCalendarSelect(year: Int, month: Int, day: Int) =
                    onDateChosen(DateUtils.createDate(year, month, day).time, dialog)
            }, childFragmentManager).show()
    }

    /** To-do: the schedule becomes a to-do of the same content and leaves the schedules. */
    override fun onPendingClick(dialog: Dialog) = applyToPicked(dialog) { dao, m ->
        val todos = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
        dao.findByAddTime(m.addTime!!)?.let { raw ->
            if (todos.saveSchedule(raw.toUncomingModel(raw, m.showBeginDate ?: System.currentTimeMillis())) > 0) dao.deleteSchedule(raw.addTime!!)
        }
    }

    /** A copy with a new key, unfinished, its title marked as a copy (as the editor's copy does). */
    override fun onCopy(dialog: Dialog) = applyToPicked(dialog) { dao, m ->
        dao.findByAddTime(m.addTime!!)?.let { raw ->
            val suffix = ZjzyApplication.appContext().getString(R.string.text_copy)
            val title = raw.listingContent.orEmpty().trim()
            val copy = raw.copy(addTime = LoadingHelper.generateUniqueId(), createTime = System.currentTimeMillis())
            copy.finished = 0
            copy.finishedListingDateString = ""
            copy.allDeleteListingDateString = ""
            copy.listingContent = if (title.length + suffix.length > 100) title else title + suffix
            dao.saveSchedule(copy)
        }
    }

    override fun onFinish(dialog: Dialog) = applyToPicked(dialog) { dao, m -> dao.finishSchedule(m.addTime!!, m.showBeginDate!!) }

    /** Put off: one day later, the original time kept for the "postponed n days" label. */
    override fun onPutOff(dialog: Dialog) = applyToPicked(dialog) { dao, m ->
        moveTo(dao, m, ScheduleRepeatUtil.getStartOfDay(m.showBeginDate!!) + 24L * 3600 * 1000, true)
    }

    companion object {
        private const val YEAR = 365L * 24 * 3600 * 1000
    }
}
