/*
 * Binds a list of WishData to checkbox rows in a RecyclerView and keeps each row's check state in
 * its WishData. Every view holder wraps a CheckBoxCell: onCreateViewHolder goes through
 * createCell, the holder's constructor has the cell inflate its layout and find the CheckBox, and
 * onBindViewHolder then calls bindCellData with the item at that position. updateItems replaces
 * the contents of items and redraws every row, and itemList gives callers a read-only view of the
 * same list.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.mine.bean.WishData

class WishListDialogAdapter(context: Context) :
    RecyclerView.Adapter<WishListDialogAdapter.WishListViewHolder>() {

    var context: Context = context
    var items = mutableListOf<WishData>()
    private var inflater = LayoutInflater.from(context)

    /**
     * Contract for a row: createView must run first, since bindCellData works on the views it
     * creates.
     */
    abstract class BaseCell(
        var inflater: LayoutInflater,
        var parent: ViewGroup
    ) {
        abstract fun createView(): View
        abstract fun bindCellData(
            model: WishData,
            position: Int,
            data: MutableList<WishData> = mutableListOf()
        )
    }

    inner class WishListViewHolder(val cell: BaseCell) :
        RecyclerView.ViewHolder(cell.createView()) {
    }

    /**
     * viewType is ignored; every row uses CheckBoxCell.
     */
    fun createCell(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater,
    ): WishListViewHolder {
        return WishListViewHolder(
            CheckBoxCell(
                inflater,
                parent,
                this
            )
        )
    }

    inner class CheckBoxCell(
        var inflater4: LayoutInflater,
        var parent4: ViewGroup,
        var adapter: WishListDialogAdapter
    ) : BaseCell(inflater4, parent4) {
        private lateinit var mCheckBox: CheckBox

        override fun createView(): View {
            val v = inflater4.inflate(R.layout.item_wish_item, parent4, false)
            mCheckBox = v.findViewById<CheckBox>(R.id.checkBox)!!
            return v
        }

        override fun bindCellData(
            model: WishData,
            position: Int,
            data: MutableList<WishData>
        ) {
            // An empty title makes the checkbox INVISIBLE, which keeps the row's space but shows
            // nothing and takes no clicks.
            if (model.title.isEmpty()){
                mCheckBox.visibility = View.INVISIBLE
            }else{
                mCheckBox.visibility = View.VISIBLE
                mCheckBox.text = model.title
                // State is reset from the model on every bind, because a recycled holder still
                // shows the previous item's check.
                mCheckBox.isChecked = model.checked
                mCheckBox.setOnClickListener {
                    toggleChecked(model, it)
                }
            }

        }
        /**
         * The CheckBox flips its own display on click; this keeps the model in step, so the state
         * survives recycling and reaches itemList.
         */
        private fun toggleChecked(model: WishData, v: View) {
            model.checked = !model.checked
        }

    }

    val itemList: List<WishData>
        get() = items


    /**
     * Only references are copied, so the WishData objects stay shared with the caller. Passing
     * items itself would clear it before adding, which leaves it empty.
     */
    fun updateItems(list: MutableList<WishData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: WishListViewHolder, position: Int) {
        val data = items[position]
        holder.cell.bindCellData(data, position, items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishListViewHolder {
        return createCell(parent, viewType, inflater)
    }
}
