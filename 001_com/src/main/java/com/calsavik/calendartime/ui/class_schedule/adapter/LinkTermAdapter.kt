/*
 * RecyclerView adapter for a list of CourseTable that hands drawing to LinkTermCell objects. Each
 * cell gets a reference to this adapter, so it can read isEditMode and call dispatchItemSelect,
 * which forwards a selection to the registered OnItemSelectListener. onBindViewHolder passes the
 * cell its table, its position and the adapter's own list object. setData refills that same list
 * and setEditMode clears every selection; both redraw all rows.
 */
package com.calsavik.calendartime.ui.class_schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.LinkTermViewHolder as LinkTermCell
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable

class LinkTermAdapter(context: Context) :
    RecyclerView.Adapter<LinkTermAdapter.LinkTermViewHolder>() {
    /**
     * setData empties and refills this list rather than replacing it, so cells that got it during
     * binding keep seeing the current contents.
     */
    var courseTables = mutableListOf<CourseTable>()
    private var editMode = false

    var context: Context
    private val layoutInflater: LayoutInflater

    private var onItemSelectListener: OnItemSelectListener? = null

    interface OnItemSelectListener {
        fun onItemSelected(pos: Int, data: List<CourseTable>)

    }

    /**
     * Passes the adapter itself into the cell so the cell can call back into it.
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): LinkTermViewHolder {
        val cell = LinkTermCell(mInflater, parent, this)
        return LinkTermViewHolder(cell)
    }

    val isEditMode: Boolean
        get() = editMode

    override fun onBindViewHolder(holder: LinkTermViewHolder, position: Int) {
        holder.cell.bindCellData(courseTables[position], position, courseTables)
    }

    override fun getItemCount(): Int {
        return courseTables.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkTermViewHolder {
        return createViewHolder(parent, viewType, layoutInflater)
    }

    /**
     * 设置数据
     *
     * @param data
     */
    fun setData(data: List<CourseTable>) {
        // Copies data in, so later changes to the caller's list don't show here.
        courseTables.clear()
        courseTables.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 设置编辑模式
     *
     * @param isEdit
     */
    fun setEditMode(isEdit: Boolean) {
        // Selections are cleared both when entering and when leaving edit mode.
        editMode = isEdit
        for ( courseTable in courseTables) {
            courseTable.isSelect = false
        }
        notifyDataSetChanged()
    }

    fun dispatchItemSelect(pos: Int, data: MutableList<CourseTable> ) {
        onItemSelectListener?.onItemSelected(pos, data)
    }

    fun setOnItemSelectListener(onItemSelectListener: OnItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener
    }

    /**
     * Base class for cells; when a subclass call leaves out bindCellData's data argument, it gets
     * a new empty ArrayList.
     */
    abstract class BaseCell (var mInflater: LayoutInflater, var mParent: ViewGroup) {

        //获取自定义cell中的最外层View
        abstract fun getRootView(): View

        //把数据bind到自定义的cell上,需要子类实现
        abstract fun bindCellData(table: CourseTable, pos: Int, data: MutableList<CourseTable> = ArrayList())

    }

    /**
     * 自定义ViewHolder，通过getCell方法得到自定义的cell类
     */
    inner class LinkTermViewHolder(val cell: LinkTermCell) : RecyclerView.ViewHolder(cell.getRootView())

    /**
     * Runs after the property initializers, which is where context and layoutInflater get their
     * values.
     */
    init {
        this.context = context
        layoutInflater = LayoutInflater.from(context)
    }
}
