/*
 * Shows every to-do in a bare RecyclerView backed by UncomingScheduleListAdapter, and reloads it
 * each time the fragment resumes. load reads the to-dos, the active schedule persons and the
 * default tag persons on a background thread. It wraps each to-do as a type-1 row, or adds one
 * type-2 row when there are none. It then posts everything to the UI thread, where setData
 * replaces the adapter's content.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.schedule.adapter.UncomingScheduleListAdapter
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleListBean
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/**
 * The to-do list (schedule "more" menu > to-dos): every live to-do, unfinished first and by
 * priority, with the people each one is shared with; an empty list shows the empty cell.
 */
class UncomingScheduleListFragment : BaseFragment() {
    /**
     * Created in onCreateView and filled by load; it stays null until the view exists.
     */
    private var adapter: UncomingScheduleListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = UncomingScheduleListAdapter(requireContext())
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            // The label is needed: inside apply a bare adapter means the RecyclerView's own
            // property, so without it the list would be given itself, which is still null.
            adapter = this@UncomingScheduleListFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up to-dos added, edited or finished on other pages
        // before the user comes back.
        load()
    }

    private fun load() {
        ThreadUtils.runInBackground {
            val db = DatabaseManager.getInstance()
            val todos = db.getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java).getSchedulesByTag()
            val rows = todos.map { UncomingScheduleListBean(1, it) }.toMutableList()
            // With no to-dos the list still gets one row, the type-2 empty cell, so the page is
            // never blank.
            if (rows.isEmpty()) rows.add(UncomingScheduleListBean(2))
            val persons = db.getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java).getActivePersons()
            val tagPersons = db.getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java).getDefaultList()
            ThreadUtils.runOnUiThread {
                // The fragment may have been detached while the queries ran; in that case the
                // results are dropped.
                if (!isAdded) return@runOnUiThread
                adapter?.setData(rows, persons.toMutableList(), tagPersons.toMutableList())
                // sortItems is skipped when the only row is the empty cell.
                if (todos.isNotEmpty()) adapter?.sortItems()
            }
        }
    }
}
