/*
 * Backs a RecyclerView of schedule tags that the user chooses from. setData loads the tag list and
 * parses a saved selection string into selectedItems, and toggleSelection edits that selection and
 * rebuilds tagInfo from it. Tags are matched by addTime, where -1 is the all-projects entry, and
 * tagInfo holds className|addTime pairs joined by commas. Row drawing is left to Cell subclasses,
 * which receive the adapter and can call toggleSelection.
 */
package com.calsavik.calendartime.desktop_widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

class WidgetChooseTagAdapter(mCtx: Context) : RecyclerView.Adapter<WidgetChooseTagAdapter.Companion.ViewHolder>() {
    val context: Context = mCtx
    private var inflater: LayoutInflater
    private var items: MutableList<ScheduleTagTypeModel> = ArrayList()
    var selectedItems: MutableList<ScheduleTagTypeModel> = ArrayList()
    var tagInfo: String = ""

    companion object {
        /**
         * Each holder owns its Cell, and the row view is created by cell.createView() when the
         * holder is constructed.
         */
        class ViewHolder(val cell: Cell) : RecyclerView.ViewHolder(cell.createView())
    }

    init {
        inflater = LayoutInflater.from(mCtx)
    }

    override fun getItemViewType(position: Int): Int {
        // 可用这个做平台布局，对应不同布局
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val cell = createCell(viewType, parent)
        return ViewHolder(cell)
    }

    /**
     * viewType is ignored, and getItemViewType always returns 0 anyway, so every row uses
     * WidgetTagChooseCell.
     */
    fun createCell(viewType: Int, parent: ViewGroup): Cell {
        return WidgetTagChooseCell(inflater, parent, this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cell gets the full list and its position as well as its own model.
        holder.cell.bind(items[position], items, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Parsed entries are appended to selectedItems as it stands, since the list is not cleared
     * here.
     */
    fun setData(datas: List<ScheduleTagTypeModel>, mTagInfo: String) {
        items.clear()
        if (datas.isNotEmpty()) {
            items.addAll(datas)
        }
        tagInfo = mTagInfo
        val arr = mTagInfo.split(",")
        val iterator = arr.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            // An empty tag string splits into one empty part, which is skipped, so nothing is
            // added, not even the all-projects entry.
            if (it.isNotEmpty()) {
                if (it.contains("|")) {
                    val tmp = it.split("|")
                    val key = tmp[0]
                    val value = tmp[1]
                    // An entry is kept only when its id is -1, -2 or the addTime of a loaded tag;
                    // for example, with tags 123 and 456 loaded, Work|123,Gym|999 keeps only
                    // Work|123.
                    if (value == "-1" || value == "-2" || datas.any { type -> type.addTime == value }) {
                        val model = ScheduleTagTypeModel()
                        model.className = key
                        model.addTime = value
                        selectedItems.add(model)
                    }
                }
                // When nothing has been kept yet, the all-projects entry (-1, named from
                // resources) is added as the selection.
                if (selectedItems.isEmpty()) {
                    val model = ScheduleTagTypeModel()
                    model.addTime = "-1"
                    model.className = ZjzyApplication.getContext().resources.getString(R.string.fragment_uncoming_schedule_all_project)
                    selectedItems.add(model)
                }
            }
        }
        notifyDataSetChanged()
    }

    abstract class Cell(var mInflater: LayoutInflater, var mParent: ViewGroup, var mAdapter: WidgetChooseTagAdapter) {
        abstract fun createView(): View
        abstract fun bind(model: ScheduleTagTypeModel, list: List<ScheduleTagTypeModel>, position: Int)
    }

    /**
     * Picking a specific tag first drops the all-projects entry. It then adds the tag, or removes
     * it if already selected unless it is the last one, so this method never leaves the selection
     * empty.
     */
    fun toggleSelection(model: ScheduleTagTypeModel) {
        if (model.addTime != "-1") {
            // 先移除全部标签
            selectedItems.firstOrNull { it.addTime == "-1" }?.let {
                selectedItems.remove(it)
            }
            // 添加所有指定标签统计
            val exModel = selectedItems.firstOrNull { it.addTime == model.addTime }
            if (exModel != null) {
                if (selectedItems.contains(exModel)) {
                    if (selectedItems.size != 1) {
                        selectedItems.remove(exModel)
                    }
                } else {
                    selectedItems.add(model)
                }
            } else {
                selectedItems.add(model)
            }
        } else {
            // 点击了全部标签，直接清除其它标签并添加自己
            selectedItems.clear()
            selectedItems.add(model)
        }

        // 如果数量大于1，则需要对其排序
        if (selectedItems.size > 1) {
            // Orders entries by their position in items, found by addTime; an entry with no loaded
            // tag gets index -1 and sorts first. For example, items 123, 456, 789 with selection
            // [789, 123] becomes [123, 789].
            selectedItems.sortWith { o1, o2 ->
                compareValues(
                    items.indexOf(items.firstOrNull { it.addTime == o1.addTime }),
                    items.indexOf(items.firstOrNull { it.addTime == o2.addTime })
                )
            }
        }
        val sb = StringBuilder()
        for (tag in selectedItems) {
            sb.append(tag.className + "|" + tag.addTime + ",")
        }
        // Each pair was written with a trailing comma, and the final one is stripped, giving e.g.
        // Work|123,Gym|456; the refresh then lets cells redraw their selected state.
        tagInfo = sb.removeSuffix(",").toString()
        this.notifyDataSetChanged()
    }
}
