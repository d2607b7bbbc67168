/*
 * Drives a RecyclerView of UncomingScheduleBean items, where each bean's type picks the cell that
 * shows it. The adapter is the ScheduleChooseListener handed to every cell and passes tag, memo,
 * content and refresh events on to the operator given at construction. Memo removal first drops
 * the item from its own list. setItems replaces the list, addItems inserts before the last item,
 * and refreshTagItem redraws one row of type 6 or 7.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ScheduleCell
import com.calsavik.calendartime.ScheduleChooseListener
import com.calsavik.calendartime.ScheduleKind
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.UncomingCommonCell
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleBean
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel

class UncomingScheduleAdapter(mCtx: Context, operate: ScheduleChooseListener, type: ScheduleKind) : RecyclerView.Adapter<UncomingScheduleAdapter.Companion.ViewHolder>(), ScheduleChooseListener {

    val context = mCtx
    private val inflater: LayoutInflater = LayoutInflater.from(mCtx)
    val operator = operate
    val scheduleType:ScheduleKind = type
    /**
     * Backs getItemCount, getItemViewType and binding; each bean's type decides which cell
     * createCell builds.
     */
    private var items = mutableListOf<UncomingScheduleBean>()
    var recyclerView: RecyclerView? = null
    var associatedPersons = mutableListOf<TagAssociatedPersonnelModel>()


    override fun onTagSelected(tag: ScheduleFilter) {
        this.operator.onTagSelected(tag)
    }

    override fun onMemoChanged(memosModel: MemosModel?) {
        this.operator.onMemoChanged(memosModel)
    }

    override fun onContentInput(content: String) {
        this.operator.onContentInput(content)
    }

    /**
     * A pos of -1 leaves both the list and the operator untouched. Otherwise the item is removed
     * before forwarding, so the operator sees the list already one shorter.
     */
    override fun onMemoRemoved(memosModel: MemosModel?, pos: Int) {
        if (pos != -1) {
            items.removeAt(pos)
            this.operator.onMemoRemoved(memosModel, pos)
        }
    }

    override fun refreshTagItem() {

        /*遍历定位元素*/
        val tagPosition = items.indexOfFirst { uncomingScheduleBean ->
            uncomingScheduleBean.type == 6 || uncomingScheduleBean.type == 7
        }
        /*更新*/
        if (tagPosition != -1) {
            // A null payload asks for a full rebind of that row.
            notifyItemChanged(tagPosition, null)
        }

    }


    fun createCell(viewType: Int, parent: ViewGroup): ScheduleCell {
        return when (viewType) {
            /*以下类型使用通用条目，其余类型显示空标签*/
            1, 2, 3, 4, 5, 6, 7, 8, 9,
            16, 17, 18 -> UncomingCommonCell(inflater, parent, this, viewType != 7, scheduleType)

            else -> EmptyLabelViewHolder(parent,this,inflater)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * New items go before the current last item, which stays at the end; with an empty items list
     * they are added at index 0.
     */
    fun addItems(datas: MutableList<UncomingScheduleBean>) {
        if (datas.isNotEmpty()) {
            // With 3 items and 2 new ones, the new beans take indices 2 and 3 and the old last
            // item moves to 4; with 0 items, -1 is raised to 0.
            items.addAll((items.size - 1).coerceAtLeast(0), datas)
            notifyDataSetChanged()
        }
    }

    fun setItems(datas: MutableList<UncomingScheduleBean>) {
        items.clear()
        if (datas.isNotEmpty()) {
            items.addAll(datas)
        }
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: Companion.ViewHolder, position: Int) {

        // The cell gets the live items list as well as its own bean and position.
        holder.cell.bind(items[position], items, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Companion.ViewHolder {
        val rtnCell = createCell(viewType, parent)
        val rtn = Companion.ViewHolder(rtnCell)
        return rtn
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stores the attached RecyclerView in the public recyclerView field.
        this.recyclerView = recyclerView
    }

    /**
     * Only stores the list; no notify call is made, so no row is redrawn here.
     */
    fun replaceAssociatedPersons(datas: MutableList<TagAssociatedPersonnelModel>) {
        associatedPersons.clear()
        associatedPersons.addAll(datas)
    }

    override fun onDataRefresh() {
        this.operator.onDataRefresh()
    }


    companion object {
        /**
         * Held in the companion, enabled is one value shared by every adapter instance, and it
         * starts as true.
         */
        private var enabled = true;

        fun isEnabled(): Boolean {
            return enabled;
        }

        fun setEnabled(boo: Boolean) {
            UncomingScheduleAdapter.enabled = boo;
        }

        /**
         * The cell's createView runs while the holder is constructed and supplies its item view,
         * and the cell is kept for bind.
         */
        class ViewHolder(cell: ScheduleCell) : RecyclerView.ViewHolder(cell.createView()) {
            val cell: ScheduleCell = cell
        }
    }
}
