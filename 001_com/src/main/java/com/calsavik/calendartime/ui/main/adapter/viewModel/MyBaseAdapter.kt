/*
 * Base RecyclerView adapter that keeps a mutable list of DATA and leaves the layout, view lookup
 * and binding to subclasses. onCreateViewHolder inflates getLayoutId() for every view type and
 * tags the holder with that type. onBindViewHolder reads the tag back, then calls initViews and
 * onBindItem in that order, so subclasses can cache views in fields just before binding. The
 * constructors and updateDefaultData each fill a different subset of the optional model, callback
 * and type fields, leaving the rest null or 0. The list-editing methods change items, then send
 * the matching RecyclerView notification.
 */
package com.calsavik.calendartime.ui.main.adapter.viewModel

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.CheckInterface
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleListBean

abstract class MyBaseAdapter<DATA> : RecyclerView.Adapter<MyBaseHolder> {
    companion object {
        private val TAG: String = MyBaseAdapter::class.java.simpleName
    }

    var currentView: View? = null
    /**
     * Shared across all holders, so it only reflects the most recent create or bind call.
     */
    var viewType: Int = 0
    var recyclerView: RecyclerView? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    // 点击事件回调接口
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    var context: Context
    var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Holds the caller's list itself, not a copy, so edits made here and by the caller touch the
     * same list. setItemsAndNotify and truncateItems replace the reference.
     */
    var items: MutableList<DATA>
    var checkInterfaces:CellCallback? = null
    var model: ScheduleRecordBean? = null
    var type : Int = 0
    var listModel: UncomingScheduleListBean? = null
    var checkInterface:CheckInterface? = null

    /**
     * Only this constructor and updateDefaultData set model and type; type defaults to 0.
     */
    constructor(context: Context, model: ScheduleRecordBean, list: MutableList<DATA>, checkInterfaces: CellCallback?, isType: Int = 0) {
        this.context = context
        this.items = list
        this.checkInterfaces = checkInterfaces
        this.model = model
        this.type = isType
    }
    constructor(context: Context, model: UncomingScheduleListBean, list: MutableList<DATA>, checkInterfaces: CellCallback?) {
        this.context = context
        this.items = list
        this.checkInterfaces = checkInterfaces
        this.listModel = model
    }
    constructor(context: Context, list: MutableList<DATA>, checkInterface: CheckInterface?) {
        this.context = context
        this.items = list
        this.checkInterface = checkInterface
    }

    constructor(context: Context, list: MutableList<DATA>) {
        this.context = context
        this.items = list
    }

    constructor(context: Context) {
        this.context = context
        this.items = mutableListOf<DATA>()
    }

    fun getDataList(): MutableList<DATA> {
        return items
    }

    /**
     * Swaps the model, list and callback without any notification, so the caller must refresh the
     * view afterwards.
     */
    fun updateDefaultData(model: ScheduleRecordBean, list: MutableList<DATA>, checkInterfaces: CellCallback?, isType: Int = 0) {
        this.model = model
        this.items = list
        this.checkInterfaces = checkInterfaces
        this.type = isType
    }

    //刷新列表中的一项
    fun refreshItem(position: Int, data: DATA) {
        notifyItemChanged(position)
    }

    //列表插入一项
    fun insertItem(position: Int, datas: List<DATA>, data: DATA) {
        items.add(position, data)
        notifyItemInserted(position)
    }

    /**
     * The list is copied before items is cleared, so passing the adapter's own list still works.
     * For example, updateAllItems(getDataList()) on 5 items copies them, clears the list, then
     * re-adds all 5 at index 0 through addManyItems.
     */
    fun updateAllItems(list: List<DATA>) {
        val items = ArrayList<DATA>()
        if(list.isNotEmpty()){
            items.addAll(list)
        }
        if (this.items.size > 0) {
            this.items.clear()
        }
        addManyItems(0, items)
    }

    @SuppressLint("NotifyDataSetChanged")
    public fun setItemsAndNotify(list: MutableList<DATA>){
        this.items = list
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    public fun replaceAllItems(list: List<DATA>) {
        if (this.items.size > 0) {
            this.items.clear()
        }
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    /***
     * 用于重新插入
     * @param position
     * @param data
     */
    fun reinsertItem(position: Int, data: DATA) {
        // The item is reported as inserted, and then every row from the position to the end is
        // reported as changed so they all rebind.
        items.add(position, data)
        notifyItemInserted(position)
        // With 6 items after inserting at 2, the changed range is 4 rows: positions 2 to 5.
        notifyItemRangeChanged(position, items.size - position)
    }

    /***
     * 添加
     *
     * @param startIndex
     * @param datas
     */
    fun addManyItems(startIndex: Int, datas: List<DATA>) {
        // The data goes in at startIndex; updateAllItems clears the list first without a notice,
        // so the whole list is reported as changed.
        items.addAll(startIndex, datas)
        // Logs the hash of the first new item, or 0 for an empty batch, along with the list's
        // hash.
        Log.i(TAG, "addManyItem: ${datas.firstOrNull()?.hashCode() ?: 0} ${items.hashCode()} ")
        notifyDataSetChanged()
    }

    fun clearItems() {
        // The size is read before clearing so the removal notice covers every former row. An empty
        // list reports a range of 0.
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size - 0)
    }

    fun removeItem(position: Int) {
        // Positions at or beyond the end are ignored.
        if(position < items.size){
            items.removeAt(position)
            notifyItemRemoved(position)
            // After a removal, every remaining row from 0 is marked changed, so positions captured
            // by listeners at bind time are refreshed.
            notifyItemRangeChanged(0, items.size)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun truncateItems(startPosition: Int, size: Int) {
        // Keeps positions 0 until startPosition as a subList of the old list and reports size rows
        // removed, starting at startPosition. With 10 items, truncateItems(4, 6) keeps 4 and
        // reports 6 removed.
        items = items.subList(0, startPosition)
        notifyItemRangeRemoved(startPosition, size)
    }

    override fun onBindViewHolder(holder: MyBaseHolder, position: Int) {
        // Reads back the Int tag stored in onCreateViewHolder.
        viewType = holder.tag as Int //记录当前holder的viewType
        initViews(holder)
        onBindItem(holder, position)
    }

    //item复用
    override fun onBindViewHolder(holder: MyBaseHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored, so every partial update becomes a full rebind.
        onBindViewHolder(holder, position)
    }

    fun onBindPayload(payloads: List<Any>?, position: Int) {

    }

    /**
     * The same layout is inflated whatever viewType is. The type is only recorded, both in the
     * shared field and in the holder's tag.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyBaseHolder {
        this.viewType = viewType
        recyclerView = parent as RecyclerView
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutId = getLayoutId()
        val view = inflater.inflate(layoutId, parent, false)
        val holder = MyBaseHolder(view)
        holder.tag = viewType
        return holder
    }

    /**
     * 用于获取Item View资源Id
     *
     * @return 当前Item的布局资源Id
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 用于初始化Views
     *
     * @param holder 当前holder
     */
    abstract fun initViews(holder: MyBaseHolder)

    /**
     * 子Item绘制
     */
    abstract fun onBindItem(holder: MyBaseHolder, position: Int)

}
