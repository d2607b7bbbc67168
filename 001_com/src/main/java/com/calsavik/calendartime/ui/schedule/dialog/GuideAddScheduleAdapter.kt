/*
 * Lists guide schedules in a RecyclerView, each with a checkbox icon that toggles when the row is
 * tapped. The adapter owns one mutable list: replaceItems copies entries into it, and getSchedules
 * hands back that same list so the caller can read the checked flags. Each holder wraps a
 * ScheduleItemCell. The cell's createView inflates the row and caches its views, and bindCellData
 * fills them.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.model.GuideSchedule

class GuideAddScheduleAdapter(context: Context) :
    RecyclerView.Adapter<GuideAddScheduleAdapter.GuideViewHolder>() {

    var context: Context = context
    var items: MutableList<GuideSchedule> = mutableListOf()
    private var inflater: LayoutInflater = LayoutInflater.from(context)


    /**
     * Returns the live list, not a copy, so toggles from taps show up through it.
     */
    fun getSchedules(): List<GuideSchedule> {
        return this.items
    }


    private fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        mInflater: LayoutInflater
    ): GuideViewHolder {
        return GuideViewHolder(ScheduleItemCell(mInflater, parent, this))
    }


    /**
     * Passing the list returned by getSchedules empties the adapter, because that list is cleared
     * before it is copied.
     */
    fun replaceItems(items: List<GuideSchedule>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        val model = items[position]
        holder.cell.bindCellData(model, position, items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    /**
     * createView runs while the holder is built, so the cell's lateinit views are set before any
     * bind.
     */
    inner class GuideViewHolder(val cell: ScheduleCell) : RecyclerView.ViewHolder(cell.createView()) {


    }

    abstract class ScheduleCell(var mInflater: LayoutInflater, var mParent: ViewGroup) {
        abstract fun createView(): View
        abstract fun bindCellData(
            schedule: GuideSchedule,
            position: Int,
            data: List<GuideSchedule> = mutableListOf()
        )
    }


    inner class ScheduleItemCell(
        inflater: LayoutInflater,
        parent: ViewGroup,
        adapter: GuideAddScheduleAdapter
    ) : ScheduleCell(inflater, parent) {
        var cellInflater = inflater
        var cellParent = parent
        var cellAdapter = adapter
        private lateinit var mCheckBox: ImageView
        private lateinit var mTitle: TextView
        private lateinit var mContent: LinearLayout

        override fun bindCellData(
            model: GuideSchedule,
            position: Int,
            data: List<GuideSchedule>
        ) {
            // Both branches set every view and the click listener, because recycled rows keep
            // whatever state the previous item left.
            if (!model.model.listingContent.isNullOrEmpty()) {
                mCheckBox.visibility = View.VISIBLE
                mTitle.text = model.model.listingContent
                // checked picks both the icon and its tint, selected with the theme colour or
                // unselected with e5.
                mCheckBox.setImageResource(if (model.checked) R.mipmap.todo_icon_todo_sele else R.mipmap.todo_icon_todo_nor)
                mCheckBox.setColorFilter(
                    ColorUtils.getColor(
                        ZjzyApplication.INSTANCE.getAppContext(),
                        if (model.checked) R.color.a1_theme_main else R.color.e5
                    )
                )
                mContent.setOnClickListener {
                    // model is items[position], so this flips the same object. For example, false
                    // becomes true, and the full refresh then redraws the row as selected.
                    this@GuideAddScheduleAdapter.getSchedules()[position].checked = !model.checked
                    notifyDataSetChanged()
                }
            } else {
                // INVISIBLE keeps the icon's space in the layout.
                mCheckBox.visibility = View.INVISIBLE
                mTitle.text = ""
                mContent.setOnClickListener(null)
            }
        }

        override fun createView(): View {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view =
                cellInflater.inflate(R.layout.item_wish_item, cellParent, false)
            mCheckBox = view.findViewById(R.id.checkBox)
            mTitle = view.findViewById(R.id.modelTitle)
            mContent = view.findViewById(R.id.titleContentLayout)
            return view
        }
    }

}
