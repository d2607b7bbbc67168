/*
 * Adapts a list of CellData rows to a RecyclerView of pomodoro entries, picking a cell class per
 * row type and giving each cell this adapter as its CellOperator, so cells call back for clicks,
 * edits, removals and drag feedback. Row order lives in the models list; setData, onItemMove and
 * the sort-string builder lock on that list. saveSortAsync later turns the order into a
 * comma-separated string of addTimes, stores it under "Pomodoro" and sends an update broadcast.
 * Dragging works only after enableDrag(true) attaches an ItemTouchHelper built on
 * TargetItemTouchHelper, whose drag start and end reach onItemStateChanged.
 */
package com.calsavik.calendartime.ui.pomodoro.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.BaseCellHolder
import com.calsavik.calendartime.CellData
import com.calsavik.calendartime.CellOperator
import com.calsavik.calendartime.DatabaseManager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.EventType
import com.calsavik.calendartime.ItemTouchAdapter
import com.calsavik.calendartime.PomodoroDefaultCell
import com.calsavik.calendartime.PomodoroEvent
import com.calsavik.calendartime.PomodoroItemViewHolder
import com.calsavik.calendartime.PomodoroNoteCell
import com.calsavik.calendartime.ScheduleTitleViewHolder
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.pomodoro.PomodoroEditFragment
import com.calsavik.calendartime.ui.pomodoro.PomodoroListDialog
import com.calsavik.calendartime.ui.pomodoro.dao.BaseListSortDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.target.widget.TargetItemTouchHelper
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import java.util.Collections

class ViewNotePomodoroAdapter (
    mCtx: Context?,
    private val recyclerView: RecyclerView,
    private val clickCallback: ((Long?, Boolean, Boolean) -> Unit)?,
    private val selectEvent: PomodoroListDialog.SelectEvent
) : RecyclerView.Adapter<ViewNotePomodoroAdapter.Companion.ViewHolder>(), CellOperator,
    ItemTouchAdapter {


    /**
     * Kept nullable; onEdit casts it to Activity, so opening the editor needs an Activity context.
     */
    private val context: Context?
    var elevatedView: View? = null

    companion object {
        /**
         * Wraps a BaseCellHolder and uses the view it creates as the item view; binding is passed
         * to that cell through getCell.
         */
        class ViewHolder(private val cell: BaseCellHolder) :
            RecyclerView.ViewHolder(cell.createView()) {
            fun getCell() = cell
        }

    }

    /**
     * The order of this list is what saveSortOrder persists, so any change to it is a change to
     * the saved sort.
     */
    private var models = mutableListOf<CellData>()
    private val inflater = LayoutInflater.from(mCtx)

    private val dao = DatabaseManager.getInstance().getDao(
        PomodoroDao::class.java,
        PomodoroModel::class.java
    )
    /**
     * Both DAOs are created on first use, which is the first deletion or sort save.
     */
    private val logDao by lazy {
        DatabaseManager.getInstance().getDao(PomodoroLogDao::class.java, PomodoroLogModel::class.java)
    }
    private val sortDao by lazy {
        DatabaseManager.getInstance().getDao(BaseListSortDao::class.java, ListSortModel::class.java)
    }

    init {
        context = mCtx
    }

    /**
     * 删除番茄钟及关联日志（在调用方线程执行）
     */
    private fun deleteModelFromDb(removeModel: CellData) {
        // 1. 删除番茄钟
        dao.softDelete(removeModel.pomodoroModel)

        // 2. 级联删除关联的记录，并保存排序
        removeModel.pomodoroModel?.addTime?.let {
            // Logs are matched by the pomodoro's addTime; when addTime is null this block is
            // skipped, so no logs are marked and the order is not saved again.
            logDao.markDeletedByPomodoro(it)
            saveSortAsync()
        }
    }

    private fun saveSortOrder() {
        // Built under the lock so a drag cannot reorder models in the middle of the join; rows
        // with addTimes 10 and 20 give "10,20", and a row without a pomodoro model gives "null".
        val sortString = synchronized(models) {
            models.joinToString(",") { it.pomodoroModel?.addTime.toString() }
        }

        // The broadcast follows the save so listeners read the new order.
        sortDao.saveSortString(sortString, "Pomodoro")
        UpdateDataReceiver.sendUpdateBroadcast()
    }
    /**
     * 拖拽换位时的模型交换逻辑
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        synchronized(models) {
        // Shifts one row by swapping neighbours: moving 1 to 3 swaps (1,2) then (2,3), so the row
        // lands at 3 and the rows that were at 2 and 3 move up one place; the else loop does the
        // same upward.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(models, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(models, i, i - 1)
            }
        }
        }
        // Called after the lock is released, once the list already has the new order.
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemStateChanged(actionState: Int, position: Int): Boolean {
        // 拖拽开始 (DRAG) -> 反馈 + 提升阴影
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Drag start gives a sound and raises the row so it stands out while moving.
            SoundPlayer.play()
            setItemElevation(position, true)
        }
        // 拖拽结束 (IDLE) -> 恢复阴影 + 保存排序
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // The order is saved only here, once per drag, and not on each onItemMove step.
            setItemElevation(position, false)
            saveSortAsync()
        }
        return true
    }

    override fun canDropOver(fromPosition: Int, toPosition: Int): Boolean {
        return true
    }

    override fun onItemClick(bean: PomodoroModel) {
        // The second argument is always false here; the third is true only when tomatoType equals
        // 1002.
        clickCallback?.invoke(bean.addTime,false,bean.tomatoType == 1002)
    }

    override fun getSelectEvent(): PomodoroListDialog.SelectEvent? = selectEvent

    /* ===============================
     * 工厂方法
     * =============================== */
    fun createCell(
        parent: ViewGroup,
        viewType: Int,
        mInflater: LayoutInflater
    ): ViewHolder {

        // viewType comes from getItemViewType; 1, 3 and 4 map to their own cells and any other
        // value gets PomodoroDefaultCell.
        val uc = when (viewType) {
            1 -> PomodoroItemViewHolder(mInflater, parent, this)
            3 -> ScheduleTitleViewHolder(mInflater, parent, this)
            4 -> PomodoroNoteCell(mInflater, parent, this)
            else -> PomodoroDefaultCell(mInflater, parent, this)
        }
        return ViewHolder(uc)
    }
    /* ===============================
     * RecyclerView.Adapter 方法
     * =============================== */

    fun getContext() = context
    override fun getItemCount(): Int = models.size

    override fun getItemViewType(position: Int): Int =
        models[position].cellType

    fun getSelectListener(): PomodoroListDialog.SelectEvent{
        return selectEvent
    }

    fun getRecyclerView() = recyclerView

    fun setData(data: MutableList<CellData>) {
        // The caller's elements are copied into the adapter's own list, so later changes to data
        // do not reach the adapter.
        synchronized(models) {
            models.clear()
            if (!data.isEmpty()) {
                models.addAll(data)
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Along with its row and position, the cell receives the whole models list.
        holder.getCell().bindCellData(models[position], position, models)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = createCell(parent, viewType, inflater)

    override fun onRemoveModel(removeModel: CellData, index: Int){
        // The DELETE event is posted right after the database work is handed to ThreadUtils and
        // carries the addTime, so listeners can tell which pomodoro was removed.
        notifyItemRemoved(index)
        // 在后台线程执行删除
        ThreadUtils.runOnUiThread {
            deleteModelFromDb(removeModel)
        }
        val event=PomodoroEvent()
        event.addTime=removeModel.pomodoroModel?.addTime
        event.type=EventType.DELETE
        EventBus.getDefault().post(event)
    }




    override fun onEdit(bean: PomodoroModel){
        val bundle = Bundle()
        // The editor finds the pomodoro through "add_time"; with a null addTime the bundle stays
        // empty.
        bean.addTime?.let { bundle.putLong("add_time", it) }
        ContainerActivity.startFragment(
            context as Activity, PomodoroEditFragment::class.java,bundle
        )
    }

    /**
     * 异步保存排序
     */
    fun saveSortAsync() {
        // Both drag end and deletion reach saveSortOrder through here, so the join and the DAO
        // write run through ThreadUtils.runInBackground.
        ThreadUtils.runInBackground {
            saveSortOrder()
        }
    }


    /**
     * 开启拖拽功能
     * 以 TargetItemTouchHelper 作为 ItemTouchHelper 的回调
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    fun enableDrag(drag: Boolean) {
        // One helper is reused; it is attached when drag is true and detached otherwise.
        if (itemTouchHelper == null) {
            val callback = TargetItemTouchHelper(this)
            itemTouchHelper = ItemTouchHelper(callback)
        }
        // Passing null detaches the helper, so enableDrag(false) turns dragging off without
        // discarding the helper for a later enableDrag(true).
        itemTouchHelper?.attachToRecyclerView(if (drag) recyclerView else null)
    }

    /**
     * 将 View 抬升或沉降 (模拟阴影效果)
     */
    fun setItemElevation(position: Int, moveState: Boolean = false) {
        if (moveState) {
            // 记录当前 Item 的内容 View
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            var itemView = holder?.itemView
            // Only SlidingItemMenuLayout rows replace elevatedView; for others the value stored by
            // an earlier drag stays.
            if (itemView is SlidingItemMenuLayout) {
                elevatedView = itemView.getChildAt(0)
            }

            // 升高
            elevatedView?.elevation = dipToPx(5f).toFloat()
        } else {
            // 恢复
            elevatedView?.elevation = 0f
        }
    }


}
