/*
 * Lists targets, creating a different cell per item type and serving as the TargetActionListener
 * those cells call back into. updateItems moves the list to a new order with separate remove,
 * insert and move notifications. The end, delete and edit callbacks write through TargetDao or the
 * router and then announce the change. Positions whose item menu was opened are held in
 * pendingRefreshPositions and rebound by refreshPending, so opening one item's menu rebinds the
 * items whose menus were opened earlier.
 */
package com.calsavik.calendartime.ui.target.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.TargetActionListener
import com.calsavik.calendartime.TargetCell
import com.calsavik.calendartime.TargetEndCell
import com.calsavik.calendartime.TargetFallbackCell
import com.calsavik.calendartime.TargetNoDataCell2
import com.calsavik.calendartime.TargetNoStartCell
import com.calsavik.calendartime.TargetPendingViewHolder
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.target.bean.TargetContentBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import java.util.Collections

class TargetContentAdapter(mCtx: Context?) :
    RecyclerView.Adapter<TargetContentAdapter.CreateTargetContentViewHolder>(),TargetActionListener {


    var context: Context? = mCtx
    private var items: MutableList<TargetContentBean> = mutableListOf()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Positions recorded by onItemMenuOpened; only refreshPending clears them.
     */
    private val pendingRefreshPositions: MutableList<Int> = mutableListOf()
    /**
     * When the database manager yields no DAO this is null, and the end and delete callbacks then
     * return -1.
     */
    private val targetDao: TargetDao? = DatabaseManager.getInstance()
        .getDao(TargetDao::class.java, TargetModel::class.java)


    inner class CreateTargetContentViewHolder(var cell: TargetCell) :
        RecyclerView.ViewHolder(cell.rootView) {
    }

    override fun onBindViewHolder(viewHolder: CreateTargetContentViewHolder, position: Int) {
        // Each cell receives its own item together with the whole list.
        viewHolder.cell.bind(items[position],items)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The bean's type also serves as the view type, which createCell maps to a cell class.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }


    fun updateItems(data: List<TargetContentBean>?) {
        // Null or empty data clears the list with a full refresh; the first non-empty load also
        // uses a full refresh rather than per-item inserts.
        if (data.isNullOrEmpty()) {
            items.clear()
            notifyDataSetChanged()
            return
        }
        if (items.isNotEmpty()) {
            // Remove items missing from the new data, then insert or move the rest into the new order
            val newItems = arrayListOf<TargetContentBean>()
            newItems.addAll(data)

            val commonItems = arrayListOf<TargetContentBean>()
            commonItems.addAll(items)
            // Matching uses TargetContentBean equality, so an item whose equality changes counts
            // as removed and is inserted again rather than rebound.
            commonItems.retainAll(data)

            val removeItems = arrayListOf<TargetContentBean>()
            for (currentItem in items) {
                if (!commonItems.contains(currentItem)) removeItems.add(currentItem)
            }
            for (removeItem in removeItems) {
                // Each removal is reported at its index in the list as it shrinks, so later
                // indices stay in step with what the RecyclerView already holds.
                val removePosition = items.indexOf(removeItem)
                if (removePosition != -1) {
                    items.removeAt(removePosition)
                    notifyItemRemoved(removePosition)
                }
            }
            // After removals, walks new order placing each item at its index; removing it and
            // reinserting it at the index matches a single move notification, e.g.
            // [A,B,C] -> [C,A,B] moves C to 0, after which A and B are already in place.
            for (index in newItems.indices) {
                val targetItem = newItems[index]
                val targetItemPos = items.indexOf(targetItem)
                // Items not yet in the list are inserted at their target index; if there are
                // duplicates, indexOf finds only the first copy.
                if (targetItemPos < 0) {
                    items.add(index, targetItem)
                    notifyItemInserted(index)
                } else if (targetItemPos != index) {
                    items.add(index, items.removeAt(targetItemPos))
                    notifyItemMoved(targetItemPos, index)
                }
            }
        } else {
            items.addAll(data)
            notifyDataSetChanged()
        }
    }



    /**
     * Rebinds every recorded position with a null payload and then forgets them, so a second call
     * does nothing until another menu opens.
     */
    fun refreshPending() {
        if (pendingRefreshPositions.isNotEmpty()) {
            for (position in pendingRefreshPositions) {
                notifyItemChanged(position, null)
            }
            pendingRefreshPositions.clear()
        }
    }



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CreateTargetContentViewHolder {
        return createCell(parent, viewType, inflater)
    }

    fun createCell(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): CreateTargetContentViewHolder {
        // Every cell gets this adapter as its listener; any unknown type falls back to
        // TargetFallbackCell.
        return when (viewType) {
            TargetContentBean.TARGET_END_TYPE -> {
                CreateTargetContentViewHolder(TargetEndCell(layoutInflater,parent,this))
            }
            TargetContentBean.TARGET_PENDING_TYPE -> {
                CreateTargetContentViewHolder(TargetPendingViewHolder(layoutInflater,parent,this))
            }
            TargetContentBean.TARGET_NODATA_TYPE -> {
                CreateTargetContentViewHolder(TargetNoDataCell2(layoutInflater,parent,this))
            }
            TargetContentBean.TARGET_NO_START_TYPE ->{
                CreateTargetContentViewHolder(TargetNoStartCell(layoutInflater,parent,this))
            }
            else -> {
                CreateTargetContentViewHolder(TargetFallbackCell(layoutInflater,parent,this))
            }
        }
    }

    /**
     * When an end or pending row leaves the window its content view is disabled; other cell types
     * are left as they are.
     */
    override fun onViewDetachedFromWindow(holder: CreateTargetContentViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if(holder.cell is TargetEndCell){
            (holder.cell as TargetEndCell).mContent.setEnabled(false)
        }else if(holder.cell is TargetPendingViewHolder){
            (holder.cell as TargetPendingViewHolder).mContent.setEnabled(false)
        }
    }

    private fun postUpdateEventIfFiltered() {
        // The month-view filter is a comma-separated list; only an exact "1" entry posts the
        // update event, so "0,1" posts it and "10" does not.
        if (SpManager.getMonthViewFilter().split(",").contains("1")) {
            ScheduleEvent().let {
                it.action = "update"
                EventBus.getDefault().post(it)
            }
        }
    }

    /**
     * Opening a menu first rebinds all earlier pending positions and then records this one. A
     * position already pending skips the refresh and is added a second time, and an item missing
     * from the list only triggers the refresh.
     */
    override fun onItemMenuOpened(targetContentBean: TargetContentBean) {
        val pos = items.indexOf(targetContentBean)
        if (!pendingRefreshPositions.contains(pos)) {
            this.refreshPending()
        }
        if (pos != -1) {
            pendingRefreshPositions.add(pos)
        }
    }

    override fun endTarget(targetModel: TargetModel): Int {
        // The result is -1 when there is no DAO; the broadcast, the filtered update event and the
        // analytics event are sent whatever the result.
        val result: Int = targetDao?.finishTargetEarly(targetModel) ?: -1
        UpdateDataReceiver.sendUpdateBroadcast()
        postUpdateEventIfFiltered()
        Analytics.onEvent("EndTarget", "")
        return result
    }

    override fun deleteTarget(targetModel: TargetModel): Int {
        // Follows the same steps as endTarget but posts no month-view event.
        val result = targetDao?.markTargetDeleted(targetModel)?:-1
        UpdateDataReceiver.sendUpdateBroadcast()
        Analytics.onEvent("DeleteTarget", "")
        return result
    }

    override fun editTarget(targetModel: TargetModel) {
        val map = mutableMapOf<String, String>()
        map["targetCustomAddTime"] = targetModel.addTime.toString()
        // Passes the item's addTime to the routed screen as targetCustomAddTime; context must be
        // an Activity, or the cast throws.
        Router.parse("zjzy://ui/target_custom")?.mergeAndDispatch(context as Activity, map)
    }
}
