/*
 * Loads every anniversary from LastDayDao on a background thread and picks the top one. show then
 * runs on the UI thread: it toggles the blank page and the top card, writes the top card's day
 * count and refills the adapter. load runs on each onPageResumed and from the adapter's onRemoved
 * callback. Binding is nulled in onDestroyView so a late result is dropped.
 */
package com.calsavik.calendartime.ui.lastday.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.CellModel
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateCalculator
import com.calsavik.calendartime.DayBoundaryUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.databinding.FragmentNoteLastdayMainBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.lastday.adapter.ViewNoteLastdayAdapter
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.lastday.model.LastDayModel

/**
 * The anniversary list: the pinned (or first) anniversary in the top card, all of them in the list
 * (cells of ViewNoteLastdayAdapter); the floating button adds one (LastDayEnterFragment). Reloads
 * on every resume, so edits and deletions show on return, and after a row's delete.
 */
class NoteLastDayMainFragment : BaseFragment() {
    private var binding: FragmentNoteLastdayMainBinding? = null
    private lateinit var adapter: ViewNoteLastdayAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNoteLastdayMainBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        adapter = ViewNoteLastdayAdapter(requireContext())
        // Reloading after a delete also refreshes the top card, which may have shown the removed
        // anniversary.
        adapter.onRemoved = { load() }
        b.rvContent.layoutManager = LinearLayoutManager(context)
        b.rvContent.adapter = adapter
        b.topBar.yearTime.setText(R.string.mine_lastday_str)
        b.topBar.leftIcon.setOnClickListener { finishPage() }
        b.floatingTarget.setOnClickListener { ContainerActivity.startFragment(activity, LastDayEnterFragment::class.java, null) }
    }

    override fun onPageResumed() {
        super.onPageResumed()
        load()
    }

    private fun load() {
        ThreadUtils.runInBackground {
            val dao = DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java)
            val all = dao.getAllSortedByAddTime()
            // The first entry with isTop 1 in addTime order wins, otherwise the first entry. An
            // empty table gives null and hides the card.
            val top = all.firstOrNull { it.isTop == 1 } ?: all.firstOrNull()
            ThreadUtils.runOnUiThread { show(all, top) }
        }
    }

    private fun show(all: List<LastDayModel>, top: LastDayModel?) {
        // Results that arrive after the view is destroyed are ignored.
        val b = binding ?: return
        b.blankPage.visibility = if (all.isEmpty()) View.VISIBLE else View.GONE
        b.topLastDay.visibility = if (top == null) View.GONE else View.VISIBLE
        if (top != null) {
            b.lastDayTitle.text = top.lastDayTitle.orEmpty()
            b.lastDayDate.text = top.lastDayDate.orEmpty()
            // Milliseconds from the start of today to the anniversary's computed date, divided by
            // one day. Integer division truncates, so 3.5 days ahead shows 3.
            val days = (DateCalculator.calculateDate(top) - DayBoundaryUtils.getStartOfDay(System.currentTimeMillis())) / 86_400_000L
            // The absolute value shows past dates as a positive count as well.
            b.cutDownDay.text = Math.abs(days).toString()
        }
        adapter.setData(all.map { CellModel(0, it) }.toMutableList())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
