/*
 * Backs the upcoming-schedule list. The type field of each UncomingScheduleListBean picks a cell
 * class, and that cell creates the row view and binds it with the bean, the whole list and its
 * position. setData replaces the items and both person lists in one step. SelectableAdapter
 * callers then work through selectedIds, markComplete, sortItems and personPair, while expandedIds
 * keeps each row's expanded state across recycling.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.SelectableAdapter
import com.calsavik.calendartime.ui.schedule.adapter.cell.uncomint_list.BaseUncomingCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.uncomint_list.EmptyUncomingCell
import com.calsavik.calendartime.ui.schedule.adapter.cell.uncomint_list.UncomingListCommonCell
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleListBean
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel

class UncomingScheduleListAdapter(mCtx: Context) :
    RecyclerView.Adapter<UncomingScheduleListAdapter.Companion.ViewHolder>(), SelectableAdapter {

    /**
     * Keeps insertion order, so ids come back in the order they were selected.
     */
    override val selectedIds: MutableSet<Long> = LinkedHashSet()
    private val inflater: LayoutInflater = LayoutInflater.from(mCtx)
    private var items = mutableListOf<UncomingScheduleListBean>()
    private var persons = mutableListOf<SchedulePersonnelModel>()
    private var tagPersons = mutableListOf<TagAssociatedPersonnelModel>()
    /** addTimes of the to-dos whose sub-tasks are shown; kept here so it survives row recycling. */
    private val expandedIds = mutableSetOf<Long>()

    /**
     * Returns the live set, so changes made through it persist in the adapter.
     */
    fun getExpandedIds(): MutableSet<Long> = expandedIds

    /**
     * Returns the adapter's own lists rather than copies; setData refills them in place.
     */
    override fun personPair(): Pair<List<SchedulePersonnelModel>, List<TagAssociatedPersonnelModel>> {
        return Pair(persons, tagPersons)
    }

    override fun markComplete(position: Int, complete: Boolean) {
        // A row whose bean has no model keeps its data unchanged but is still rebound.
        items[position].uncomingScheduleModel?.finished = if (complete) 1 else 0
        notifyItemChanged(position)
    }

    override fun sortItems() {
        // Unfinished rows (0) sort before finished ones (1), and a null state sorts first; ties
        // are ordered by priority, highest first, with a missing priority counting as 4000. For
        // example, priorities 2, none and 1 end up ordered none, 2, 1.
        items.sortWith(
            compareBy(
                { it.uncomingScheduleModel?.finished },
                { -( it.uncomingScheduleModel?.priorityType ?: 4000)})
        )
        notifyDataSetChanged()

    }

    fun createCell(viewType: Int, parent: ViewGroup): BaseUncomingCell {
        // Type 1 gives the normal row, type 2 the empty row, and any other value the empty-label
        // row.
        return when (viewType) {
            1 -> UncomingListCommonCell(inflater, parent, this)
            2 -> EmptyUncomingCell(inflater, parent, this)
            else -> EmptyLabelCell(parent, this, inflater)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Companion.ViewHolder {
        return Companion.ViewHolder(createCell(viewType, parent))
    }

    override fun onBindViewHolder(holder: Companion.ViewHolder, position: Int) {
        holder.cell.bind(items[position], items, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    fun setData(
        datas: MutableList<UncomingScheduleListBean>,
        sPerson: MutableList<SchedulePersonnelModel>,
        tPerson: MutableList<TagAssociatedPersonnelModel>
    ) {
        items.clear()
        items.addAll(datas)
        persons.clear()
        persons.addAll(sPerson)
        tagPersons.clear()
        tagPersons.addAll(tPerson)
        notifyDataSetChanged()

    }

    companion object {
        /**
         * The holder's item view comes from cell.createView(), which is called once per holder.
         */
        class ViewHolder(val cell: BaseUncomingCell) : RecyclerView.ViewHolder(cell.createView())
    }

}
