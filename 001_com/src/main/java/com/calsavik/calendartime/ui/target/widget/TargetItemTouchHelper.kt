/*
 * ItemTouchHelper callback that enables drag-to-reorder in a RecyclerView and forwards moves and
 * state changes to an ItemTouchAdapter. getMovementFlags decides for each holder which directions
 * it may drag in. onMove rejects moves between different view types and otherwise asks the
 * adapter, and onMoved reports each completed move. onSelectedChanged tells the optional
 * DragListener when a drag starts or ends and lets the adapter veto the default selection
 * handling. Swiping is off because isItemViewSwipeEnabled returns false, so swipe flags and
 * onSwiped have no effect. setDragEnable turns long-press drag and child drawing off together.
 */
package com.calsavik.calendartime.ui.target.widget

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ItemTouchAdapter
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

/**
 * 自定义重写RecyclerView的最基本的侧滑删除和拖拽功能类。
 */
class TargetItemTouchHelper(
    private val mAdapter: ItemTouchAdapter
) : ItemTouchHelper.Callback() {

    // 手指按住的item的索引
    private var fromPosition = 0
    private var toPosition = 0
    private var selectedPosition = 0
    var location = IntArray(2)
        private set
    /**
     * Of these callbacks, this class calls only onDragStarted and onDragCleared.
     */
    interface DragListener {
        fun onDragStarted(holder: RecyclerView.ViewHolder)

        fun onDragCleared()

        fun onDragReset()

        fun onItemMoved(fromPos: Int, toPos: Int)
    }

    private var selectedHolder: RecyclerView.ViewHolder? = null

    private var actionPending = false

    /**
     * Set when a drag starts, so that the first onMove records the starting position.
     */
    private var firstMove = false

    private var swipeFlag = false

    private var dragging = false

    /**
     * True once the drag returns to idle, and false again when a new drag starts.
     */
    private var settled = false

    private var dragListener: DragListener? = null

    /**
     * Read by both isLongPressDragEnabled and onChildDraw.
     */
    private var longPressDragEnabled = true

    fun setDragListener(listener: DragListener) {
        dragListener = listener
    }

    fun setDragEnable(dragEnable: Boolean) {
        longPressDragEnabled = dragEnable
    }

    /**
     * 闭合效果
     */
    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
    }

    /**
     * 设置拖拽类型与侧滑方向
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Grid layouts can drag in all four directions and never swipe.
        if (recyclerView.layoutManager is GridLayoutManager) {
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
            )
        } else {
            val type = viewHolder.itemViewType;
            // Label rows drag vertically only when they are a SlidingItemMenuLayout that is at
            // rest and tappable; otherwise they cannot move at all.
            if (type == TargetAimRecordBean.TARGET_LABEL) {
                var dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                val itemView = viewHolder.itemView
                if (itemView is SlidingItemMenuLayout) {
                    if (!itemView.isRestingTappable()) {
                        dragFlags = 0
                    }
                } else {
                    dragFlags = 0
                }
                return makeMovementFlags(dragFlags, 0)
            } else {
                // Other rows drag vertically and carry start and end swipe flags, which stay
                // inactive while isItemViewSwipeEnabled returns false.
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)
            }
        }
    }

    /**
     * 是否开启长按
     */
    override fun isLongPressDragEnabled(): Boolean {
        return longPressDragEnabled
    }

    /**
     * 是否支持侧滑
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false;
    }

    /**
     * 侧滑时回调
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // With drag off, skipping super leaves the child untranslated, so nothing follows the
        // finger.
        if (!longPressDragEnabled){
            return
        }
        super.onChildDraw(c,recyclerView,viewHolder,dX,dY,actionState,isCurrentlyActive)
    }

    /**
     * 拖拽发生时回调
     */
    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Only the first onMove of a drag records the start, while toPosition follows the latest
        // target.
        if (firstMove) {
            fromPosition = source.bindingAdapterPosition
            firstMove = false
        }
        toPosition = target.bindingAdapterPosition

        // Rows of different view types never swap, and returning false also means onMoved is not
        // called.
        if (source.itemViewType != target.itemViewType) {
            return false
        }
        // A true result from the adapter lets ItemTouchHelper go on to call onMoved.
        return mAdapter.onItemMove(source.bindingAdapterPosition, target.bindingAdapterPosition)
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        // The adapter is told about the move before the default handling in super runs.
        mAdapter.onItemMoved(fromPos, toPos)
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
    }

    /**
     * 侧滑删除回调
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {

    }

    /**
     * 拖拽开始
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // With no holder (drag ending), the saved position is kept.
        selectedPosition = viewHolder?.bindingAdapterPosition ?: selectedPosition
        // A drag that starts without a holder returns at the elvis, skipping the listener, the
        // adapter and super.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            firstMove = true
            settled = false
            dragListener?.onDragStarted(viewHolder ?: return)
        }
        // Idle means the drag has ended, and settled then marks it as finished.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            dragListener?.onDragCleared()
            settled = true
        }
        val position = viewHolder?.bindingAdapterPosition ?: selectedPosition
        // The adapter may veto here; a false result skips the default selection handling in super.
        if (!mAdapter.onItemStateChanged(actionState, position)){
            return
        }
        super.onSelectedChanged(viewHolder, actionState)
    }
}
