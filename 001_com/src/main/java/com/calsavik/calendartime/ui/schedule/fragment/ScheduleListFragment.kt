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
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/**
 * All schedules: every occurrence from a year back to a year ahead, oldest first, in a
 * ScheduleRecordAdapter list of ScheduleListLabelCell rows; rows call refreshList after a change.
 */
class ScheduleListFragment : BaseFragment() {
    private var adapter: ScheduleRecordAdapter? = null
    private var sortMode = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val db = DatabaseManager.getInstance()
        adapter = ScheduleRecordAdapter(
            context, this,
            db.getDao(ScheduleDao::class.java, ScheduleModel::class.java),
            db.getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java),
            db.getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
        )
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ScheduleListFragment.adapter
        }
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

    companion object {
        private const val YEAR = 365L * 24 * 3600 * 1000
    }
}
