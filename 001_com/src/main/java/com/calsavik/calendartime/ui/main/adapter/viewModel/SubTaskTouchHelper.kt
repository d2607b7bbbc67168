/*
 * Lets the user reorder a bound list of subtasks by long-pressing a row and dragging it up or
 * down. bindData hands over the adapter and the list. The ItemTouchHelper callback then swaps
 * entries of that same list while the row moves and slides one shared shadow view behind the
 * picked-up row. On release it removes the shadow and, once a move has happened, pushes the
 * reordered list to the adapter. bindData has to be called before a drag; otherwise moves edit an
 * empty private list and no adapter is notified.
 */
package com.calsavik.calendartime.ui.main.adapter.viewModel

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.main.adapter.ScheduleSubTopAdapter
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import java.util.Collections

class SubTaskTouchHelper {
    private var subTasks: MutableList<ScheduleChildModel> = mutableListOf()
    private var dataChanged = false
    private var dragging = false
    private var adapter: ScheduleSubTopAdapter? = null

    /**
     * Keeps the caller's list reference itself, so the swaps made while dragging reorder the
     * caller's list too.
     */
    fun bindData(scheduleSubTopAdapter: ScheduleSubTopAdapter, mSubTask: MutableList<ScheduleChildModel>){
        this.adapter = scheduleSubTopAdapter
        this.subTasks = mSubTask
    }

    /**
     * Item view of the row being dragged; the shadow is added to it on pick-up and removed from it
     * in clearView.
     */
    private var container: ViewGroup? = null
    // Shadow overlay placed behind the content of the dragged item
    private var dragView: View? = null

    val itemTouchHelper = ItemTouchHelper(object: ItemTouchHelper.Callback() {
        // Drag is allowed up and down only when the list uses a LinearLayoutManager; the swipe
        // flags are 0, so onSwiped has nothing to handle.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = makeMovementFlags(
            if (recyclerView.layoutManager is LinearLayoutManager) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)

        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun onMove(recyclerView: RecyclerView, srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
            val src = srcHolder.adapterPosition
            val target = targetHolder.adapterPosition

            // Moves the item through a chain of adjacent swaps, so every row in between shifts by
            // one, matching notifyItemMoved. Example: src 1, target 3 swaps (1,2) then (2,3),
            // leaving the old item 1 at 3 and old items 2 and 3 at 1 and 2.
            if (src < target){
                for (i in src until target){
                    Collections.swap(subTasks,i,i+1)
                }
            }else{
                for (i in src downTo target+1){
                    Collections.swap(subTasks,i,i-1)
                }
            }
            adapter?.notifyItemMoved(src, target)
            dataChanged = true
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
            // Any non-idle state means a row was just picked up; its itemView must be a ViewGroup
            // or the cast throws.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                SoundPlayer.play()
                dragging = false
                holder?.let {
                    container = it.itemView as ViewGroup
                    // The shadow view is created once and reused across drags, filling the row as
                    // a MATCH_PARENT FrameLayout child.
                    if (dragView == null){
                        dragView = View(ZjzyApplication.appContext)
                        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        dragView?.layoutParams = params
                        dragView?.setBackgroundResource(R.drawable.bg_shadow)
                    }
                    // Detaching from the current container first lets the same shadow be re-added
                    // when the same row is dragged again. If it still hangs on another row,
                    // addView throws, and the fallback detaches it from that parent before
                    // retrying. Index 0 keeps it beneath the row's other children.
                    container?.removeView(dragView)
                    try {
                        container?.addView(dragView, 0)
                    } catch (e : Exception){
                        (dragView?.parent as? ViewGroup)?.removeView(dragView)
                        container?.addView(dragView, 0)
                    }
                }
            }
            super.onSelectedChanged(holder, actionState)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            dragView?.let {
                container?.removeView(it)
            }
            super.clearView(recyclerView, viewHolder)
            // dataChanged is set by onMove and dragging is cleared on each pick-up, so a release
            // after any move hands the whole reordered list to the adapter.
            if (dataChanged && !dragging) {

                adapter?.updateAllItems(subTasks)
            }
        }
    })
}
