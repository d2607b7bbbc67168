package com.calsavik.calendartime.ui.schedule.fragment

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.base.ContainerActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.ScheduleRefreshEvent
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.databinding.FragmentItemWeeknoteBinding
import com.calsavik.calendartime.databinding.ItemWeeknoteDayBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.progress.fragment.WeekViewFragment
import com.calsavik.calendartime.ui.schedule.adapter.ItemWeekNoteScheduleAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One week page of the week notes: seven day cells listing that day's schedules and the week-summary
 * cell (type 7) showing the week's note, for the week starting at the WeekViewFragment.WEEK_START_KEY
 * argument (seconds). parent is the week-notes host.
 */
class ItemWeekNoteFragment(val parent: Fragment? = null) : Fragment() {
    private lateinit var mBind: FragmentItemWeeknoteBinding
    private val adapters = ArrayList<ItemWeekNoteScheduleAdapter>()
    private var weekStart = 0L
    private var loadKey = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBind = FragmentItemWeeknoteBinding.inflate(inflater, container, false)
        weekStart = (arguments?.getLong(WeekViewFragment.WEEK_START_KEY) ?: 0L) * 1000
        mBind.flexBox.flexWrap = FlexWrap.WRAP
        for (type in 0..7) {
            val date = DateUtils.addDays(Date(weekStart), if (type == 7) 0 else type)
            val cell = ItemWeeknoteDayBinding.inflate(inflater, mBind.flexBox, false)
            cell.root.layoutParams = FlexboxLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply { flexBasisPercent = 0.5f }
            if (type == 7) {
                cell.weekNum.text = getString(R.string.week_one, DateUtils.getWeekOfYear(date).toString())
                cell.dateStr.text = "${TimeUtils.formatTime(weekStart, "MM.dd")}-${TimeUtils.formatTime(DateUtils.addDays(date, 6).time, "MM.dd")}"
            } else {
                cell.weekNum.text = SimpleDateFormat("EEE").format(date)
                cell.dateStr.text = TimeUtils.formatTime(date.time, "MM.dd")
            }
            val adapter = ItemWeekNoteScheduleAdapter(context, this)
            adapters.add(adapter)
            cell.mRecy.layoutManager = LinearLayoutManager(context)
            cell.mRecy.adapter = adapter
            cell.mRecy.addOnScrollListener(WeekNoteScrollListener())
            val detector = GestureDetector(context, WeekNoteTapGestureListener(type, this, date))
            cell.root.setOnTouchListener { _, e -> detector.onTouchEvent(e); true }
            cell.mRecy.setOnTouchListener { _, e -> detector.onTouchEvent(e); false }
            mBind.flexBox.addView(cell.root)
        }
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        reload()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** Loads the week's schedules and note; only the latest load is shown (CacheLoadCallback drops older ones). */
    private fun reload() {
        val key = "$weekStart-${System.nanoTime()}"
        loadKey = key
        ThreadUtils.runInBackground {
            val records = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                .getRecordsBetween(weekStart, DateUtils.addDays(Date(weekStart), 7).time - 1)
                .onEach { it.type = 9 }
            // The note is kept under a day inside the week, as WriteWeekNoteFragment stores it.
            val day = DateUtils.addDays(Date(weekStart), if (SpManager.calendarStartDate == 0) 3 else 2).time
            val note = DbHelper.getWeekNoteModelDao()?.queryByWeekNum(ScheduleRepeatUtil.getStartOfDay(day))?.firstOrNull()
            ThreadUtils.runOnUiThread {
                if (view == null || loadKey != key) return@runOnUiThread
                val text = note?.content
                adapters[7].setData(if (text.isNullOrEmpty()) emptyList() else listOf(ScheduleRecordBean(2).apply { scheduleWeekNote = text }), true)
                CacheLoadCallback(loadKey, this).invoke(records, key)
            }
        }
    }

    /** Puts each schedule into the cell of the day it begins on (one begun before the week into the first). */
    fun showCacheEvents(events: List<ScheduleRecordBean>, weekNote: Boolean) {
        for (i in 0 until 7) {
            val dayStart = DateUtils.addDays(Date(weekStart), i).time
            val dayEnd = DateUtils.addDays(Date(weekStart), i + 1).time
            adapters[i].setData(events.filter { maxOf(it.scheduleBean?.showBeginDate ?: 0L, weekStart) in dayStart until dayEnd }, weekNote)
        }
    }

    /** The row at position was opened or changed: the week is loaded again. */
    fun onPositionChanged(position: Int) {
        reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteSaved(event: ScheduleRefreshEvent) = reload()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleAdded(event: ScheduleEvent) = reload()

    /** The note row was tapped: opens the week-note editor for this week. */
    fun onWeekNoteClick() {
        ContainerActivity.startFragment(activity, WriteWeekNoteFragment::class.java, Bundle().apply { putLong("weekStart", weekStart) })
    }

    /** The week-summary cell was tapped. */
    fun onWeekSummaryClick() = onWeekNoteClick()

    /** A day cell was tapped: the quick-create sheet opens for that day. */
    fun forwardAddSchedule(date: Date) {
        val time = DateTime(date)
        BottomScheduleCreateDialog(activity, time.year, time.monthOfYear, time.dayOfMonth).show(childFragmentManager, "addSchedule_weekNote")
    }

    /** A row was long-pressed: it is dragged (with its content view as shadow) to another day. */
    fun beginDrag(view: ViewGroup, model: ScheduleRecordBean, content: View) {
        view.startDragAndDrop(null, View.DragShadowBuilder(content), model, 0)
    }
}
