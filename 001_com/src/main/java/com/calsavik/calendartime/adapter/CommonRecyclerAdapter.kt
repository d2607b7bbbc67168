/*
 * Serves as a generic RecyclerView adapter base over a mutable item list, with at most one header
 * view and one footer view. Each adapter position is the data index shifted by the header count (0
 * or 1), and getItemCount adds one for each view that is present. Subclasses build and bind data
 * rows through createItemViewHolder and bindItem, while the header and footer are wrapped as-is in
 * Holder and never bound. Every mutator changes the list first and then sends notifications offset
 * by the header. Header and footer span the full width in grid and staggered layouts.
 */
package com.calsavik.calendartime.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

@StabilityInferred(parameters = 0)
abstract class CommonRecyclerAdapter<T>(
    mContext: Context,
    mDatas: MutableList<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Data rows always report TYPE_NORMAL, so createItemViewHolder receives viewType 1 for
         * every data row.
         */
        private val TYPE_HEADER = 0
        private val TYPE_NORMAL = 1
        private val TYPE_FOOTER = 2

        fun getHeaderViewType() = TYPE_HEADER
        fun getNormalViewType() = TYPE_NORMAL
        fun getFooterViewType() = TYPE_FOOTER
    }

    /**
     * Holds the very list object passed to the constructor, so changes made through this adapter
     * also show in the caller's list.
     */
    var items: MutableList<T> = mDatas //不要直接使用此变量，请使用getDataItems()替代
    /**
     * use this method to get data items
     *
     * @return raw data
     */
    fun getDataItems(): List<T> {
        return items
    }

    /**
     * Reused on every long click; it is filled with the pressed row's on-screen x and y before the
     * listener runs.
     */
    val screenLocation = IntArray(2)
    var inflater: LayoutInflater? = null
    private var headerView: View? = null
    private var footerView: View? = null

    /**
     * `in T` lets a listener written for a supertype of T be attached.
     */
    private var itemListener: ItemListener<in T>? = null

    /**
     * empty placeholder view, shown as header by showPlaceholder()
     */
    private var placeholderView: ImageView? = null

    init {
        inflater = LayoutInflater.from(mContext)
        initPlaceholder(mContext)
    }

    private fun initPlaceholder(context: Context) {
        placeholderView = ImageView(context)
        placeholderView!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setItemListener(li: ItemListener<in T>) {
        itemListener = li
    }

    open fun removeFooter() {
        if (footerView != null) {
            footerView = null
            notifyDataSetChanged()
        }
    }

    open fun removeHeader() {
        if (headerView != null) {
            headerView = null
            notifyDataSetChanged()
        }
    }

    open fun removeAt(position: Int) {
        items.removeAt(position)
        // Example: with a header and 5 items, removing index 2 notifies removal at 3, then a
        // change over 4 - 2 = 2 rows from 3, so the following rows rebind with their new
        // realPosition.
        notifyItemRemoved(getHeaderCount() + position)
        notifyItemRangeChanged(getHeaderCount() + position, getDataItems().size - position)
    }

    open fun remove2(model: T) {
        // indexOf returns the first equal item, so with duplicates only the first is removed.
        removeAt(items.indexOf(model))
    }

    open fun setFooter(footerView: View?) {
        this.footerView = footerView
        notifyDataSetChanged()
    }

    open fun setHeader(header: View?) {
        headerView = header
        notifyDataSetChanged()
    }

    fun replace(oldModel: T, newModel: T) {
        set(items.indexOf(oldModel), newModel)
    }

    /**
     * set item at position.
     *
     * @param location position
     * @param newModel new item
     */
    open operator fun set(location: Int, newModel: T) {
        items[location] = newModel
        // Shifted by the header count, e.g. location 0 with a header refreshes adapter row 1.
        notifyItemChanged(location + getHeaderCount())
    }

    open fun showPlaceholder(message: String) {
        if (placeholderView != null) {
            // The placeholder takes the header slot and replaces any header already set;
            // removeHeader takes it away again.
            placeholderView!!.visibility = View.VISIBLE
            setHeader(placeholderView)
        }
    }

    override fun getItemCount(): Int {
        // Example: 5 items with both header and footer gives 7.
        var itemCount = items.size

        if (headerView != null) {
            itemCount++
        }

        if (footerView != null) {
            itemCount++
        }
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        // The header is checked first, so with zero items, a header and a footer, position 0 is
        // the header and position 1 is the footer.
        return if (headerView != null && position == 0) {
            TYPE_HEADER
        } else if (footerView != null && position == itemCount - 1) {
            TYPE_FOOTER
        } else {
            TYPE_NORMAL
        }
    }

    open fun addFirst(model: T) {
        addAt(0, model)
    }

    open fun addAt(index: Int, item: T) {
        items.add(index, item)
        notifyItemInserted(getHeaderCount() + index)
        // Example: no header, 4 items, adding at index 1 gives size 5, so rows 1 through 4 are
        // marked changed.
        notifyItemRangeChanged(getHeaderCount() + index, getDataItems().size - index)
    }

    open fun addLast(model: T) {
        // This guard only matters when T is a nullable type.
        if (model == null) {
            return
        }
        addAt(items.size, model)
    }

    open fun appendAll(datas: List<T>?) {
        if (datas == null || datas.isEmpty()) {
            return
        }
        val oldSize = items.size
        // The new items go after the existing rows and before the footer, e.g. header plus 3
        // items, appending 2 inserts adapter rows 4 and 5.
        items.addAll(oldSize, datas)
        notifyItemRangeInserted(oldSize + getHeaderCount(), datas.size)
    }

    open fun prependAll(datas: List<T>?) {
        if (datas == null || datas.isEmpty()) {
            return
        }

        items.addAll(0, datas)
        // The new rows are inserted right after the header, at adapter position 1 when a header
        // exists.
        notifyItemRangeInserted(getHeaderCount(), datas.size)
    }

    open fun clearItems() {
        items.clear()
        this.notifyDataSetChanged()
    }

    open fun hasHeader(): Boolean {
        return headerView != null
    }

    open fun hasFooter(): Boolean {
        return this.footerView != null
    }

    open fun getHeaderCount(): Int {
        // At most one header exists, so the offset is only ever 0 or 1; getFooterCount follows the
        // same rule.
        return if (headerView == null) 0 else 1
    }

    open fun getFooterCount(): Int {
        return if (footerView == null) 0 else 1
    }

    open fun getHeaderView(): View? {
        return headerView!!
    }

    open fun getFooterView(): View? {
        return footerView!!
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Any span lookup already set on the grid still sizes the data rows. The header and
            // the footer span the full width.
            val previousLookup = layoutManager.spanSizeLookup
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = getItemViewType(position)
                    return if (type == getHeaderViewType() || type == getFooterViewType()) {
                        layoutManager.spanCount
                    } else {
                        previousLookup.getSpanSize(position)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header and footer views are never bound here; they show whatever content was set on
        // them before they were passed in.
        if (getItemViewType(position) == TYPE_HEADER) {
            return
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            return
        }

        // The position comes from the bound position argument, minus one when a header is
        // present.
        val realPosition = position - getHeaderCount()
        // Example: with a header, adapter position 3 reads items[2].
        val data = items[realPosition]
        bindItem(holder, realPosition, data)

        if (itemListener == null) {
            return
        }
        // The click handlers capture this bind's realPosition and data, and they are set only when
        // a listener was present at bind time.
        holder.itemView.setOnClickListener { view ->
            if (getItemViewType(position) != TYPE_HEADER && getItemViewType(
                    position
                ) != TYPE_FOOTER
            ) {
                if (itemListener != null) itemListener!!.onItemClick(realPosition, data)
            }
        }
        holder.itemView.setOnLongClickListener { view ->
            if (getItemViewType(position) != TYPE_HEADER && getItemViewType(
                    position
                ) != TYPE_FOOTER
            ) {
                // The location is stored before onItemLongClick runs, so the listener can read
                // screenLocation; returning true consumes the long click.
                holder.itemView.getLocationOnScreen(screenLocation)
            }
            if (itemListener != null) itemListener!!.onItemLongClick(realPosition, data)
            true
        }
    }

    internal open class Holder(itemView: View?) : RecyclerView.ViewHolder(
        itemView!!
    )

    interface ItemListener<T> {
        fun onItemClick(position: Int, item: T)
        fun onItemLongClick(position: Int, item: T)
    }

    protected abstract fun bindItem(viewHolder: RecyclerView.ViewHolder?, realPosition: Int, data: T)
    protected abstract fun createItemViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If the view type is header but no header view is set, the call falls through to
        // createItemViewHolder.
        if (headerView != null && viewType == TYPE_HEADER) {
            return Holder(headerView)
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            return Holder(footerView)
        }
        return createItemViewHolder(parent, viewType)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        if (lp != null
            && lp is StaggeredGridLayoutManager.LayoutParams
            && (holder.itemViewType == TYPE_HEADER || holder.itemViewType == TYPE_FOOTER)
        ) {
            // Staggered grids have no span lookup, so the header and footer are made full-span
            // here when they are attached.
            lp.isFullSpan = true
        }
    }

    protected fun doNothing() {}

    protected fun getDataPosition(holder: RecyclerView.ViewHolder?): Int {
        val position = holder!!.layoutPosition
        // layoutPosition minus one when a header is shown gives the data index.
        return if (headerView != null) position - 1 else position
    }
}
