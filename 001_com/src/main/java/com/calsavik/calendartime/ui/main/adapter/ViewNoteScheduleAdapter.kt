/*
 * Keeps loaded day data in a map keyed by page position. Each page is a full-size vertical list
 * with its own item adapter. Because holders are recycled across positions, every bind sets data:
 * either the stored day or an empty list.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ui.main.fragment.NoteScheduleMainFragment
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao

/**
 * The day pages of the schedule tab's pager (Int.MAX_VALUE pages, the fragment starts in the middle):
 * each page lists one day's records through a ViewNoteScheduleItemAdapter. setData fills the page
 * shown; notifyPage empties the page being left so it reloads when shown again.
 */
class ViewNoteScheduleAdapter(
    private val context: Context?,
    private val fragment: NoteScheduleMainFragment,
    private val scheduleDao: ScheduleDao?,
    private val birthScheduleDao: BirthScheduleDao?
) : RecyclerView.Adapter<ViewNoteScheduleAdapter.PageHolder>() {

    /**
     * One page's records and the date they belong to.
     */
    private class PageData(val records: List<ScheduleRecordBean>, val year: Int, val month: Int, val day: Int)

    /**
     * Holds only pages filled by setData and not yet cleared by notifyPage.
     */
    private val pages = HashMap<Int, PageData>()

    class PageHolder(val list: RecyclerView, val adapter: ViewNoteScheduleItemAdapter) : RecyclerView.ViewHolder(list)

    /**
     * Each holder owns one list and its item adapter, so recycling reuses both for other
     * positions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val list = RecyclerView(parent.context)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        list.layoutManager = LinearLayoutManager(parent.context)
        val adapter = ViewNoteScheduleItemAdapter(context, fragment, scheduleDao, birthScheduleDao)
        list.adapter = adapter
        return PageHolder(list, adapter)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = pages[position]
        if (page != null) holder.adapter.setDataForDate(page.records, page.year, page.month, page.day)
        else holder.adapter.setDataForDate(emptyList(), 1900, 1, 1)
    }

    override fun getItemCount(): Int = Int.MAX_VALUE

    fun setData(records: List<ScheduleRecordBean>, year: Int, month: Int, day: Int, page: Int) {
        // Copied so later changes to the caller's list do not reach the stored page.
        pages[page] = PageData(ArrayList(records), year, month, day)
        notifyItemChanged(page)
    }

    fun notifyPage(oldPage: Int, newPage: Int) {
        // Clears only a different page that had data. Example: notifyPage(5, 6) with data at 5
        // drops it and rebinds 5 empty. notifyPage(5, 5) does nothing.
        if (oldPage != newPage && pages.remove(oldPage) != null) notifyItemChanged(oldPage)
    }
}
