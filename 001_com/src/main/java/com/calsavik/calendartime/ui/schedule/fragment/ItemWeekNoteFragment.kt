package com.calsavik.calendartime.ui.schedule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.base.ContainerActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ui.schedule.adapter.ItemWeekNoteScheduleAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * One week page of the week notes: the schedules of the week starting at the "timestamp"
 * argument, listed by ItemWeekNoteScheduleAdapter. parent is the week-notes host.
 */
class ItemWeekNoteFragment(val parent: Fragment? = null) : Fragment() {
    private var adapter: ItemWeekNoteScheduleAdapter? = null
    private var recycler: RecyclerView? = null
    private var position = 0
    private var weekStart = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = ItemWeekNoteScheduleAdapter(context, this)
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ItemWeekNoteFragment.adapter
            recycler = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val start = arguments?.getLong("timestamp", 0L)?.takeIf { it > 0 } ?: System.currentTimeMillis()
        weekStart = start
        ThreadUtils.runInBackground {
            val records = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                .getRecordsBetween(start, start + WEEK - 1)
            ThreadUtils.runOnUiThread { if (isAdded) showCacheEvents(records, true) }
        }
    }

    fun showCacheEvents(events: List<ScheduleRecordBean>, weekNote: Boolean) {
        adapter?.setData(events, weekNote)
    }

    /** The row at position was opened or changed; the list scrolls back there after reloading. */
    fun onPositionChanged(position: Int) {
        this.position = position
        recycler?.scrollToPosition(position)
    }

    /** The note row was tapped: opens the week-note editor for this week. */
    fun onWeekNoteClick() {
        ContainerActivity.startFragment(activity, WriteWeekNoteFragment::class.java, Bundle().apply { putLong("weekStart", weekStart) })
    }

    /** A row was long-pressed: it is dragged (with its content view as shadow) to another day. */
    fun beginDrag(view: ViewGroup, model: ScheduleRecordBean, content: View) {
        view.startDragAndDrop(null, View.DragShadowBuilder(content), model, 0)
    }

    companion object {
        private const val WEEK = 7L * 24 * 3600 * 1000
    }
}
