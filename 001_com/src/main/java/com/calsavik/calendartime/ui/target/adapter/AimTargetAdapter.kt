/*
 * Backs a RecyclerView of target rows, each drawn by one of four cell kinds chosen from the bean's
 * type, and keeps them in the single items list that every method reads and changes. setData and
 * showEmptyState fill that list, falling back to one no-data row. Dragging runs through
 * onItemStateChanged, onItemMove and back to onItemStateChanged at idle, which saves the new order
 * of pending rows in the background. reorderSelected swaps in a changed record, then slides a
 * bitmap copy of its row across the rootView overlay; the animator listeners unhide the rows and
 * remove that copy. Swiped rows are remembered so they can be rebound when another row's menu
 * opens.
 */
package com.calsavik.calendartime.ui.target.adapter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.BaseAimCell
import com.calsavik.calendartime.AimCellAdapter
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.ItemTouchAdapter
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.TargetAdapterCallback
import com.calsavik.calendartime.TargetAimCell
import com.calsavik.calendartime.TargetNoDataCell
import com.calsavik.calendartime.TargetRecordCell
import com.calsavik.calendartime.TargetTitleCell
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.main.fragment.AimsMainFragment
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean.Companion.TARGET_COMPLETE
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean.Companion.TARGET_LABEL
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean.Companion.TARGET_NO_DATA
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean.Companion.TARGET_PENDING
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean.Companion.TARGET_TITLE_LABEL
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.dao.TargetSortDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.widget.TargetItemTouchHelper
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import java.util.Collections
import java.util.Date

/**
 * Serves as both the RecyclerView adapter and the callback target for the drag helper and the
 * cells, which call back into it to complete, delete or open targets.
 */
class AimTargetAdapter(
        mFragment: AimsMainFragment,
        mRootView: FrameLayout,
        mRvContainer: RecyclerView,
        mCallback: TargetAdapterCallback
) : RecyclerView.Adapter<AimTargetAdapter.CreateTargetViewHolder>(), ItemTouchAdapter, AimCellAdapter {

    var fragment: AimsMainFragment = mFragment
    var rootView: FrameLayout = mRootView
    var recyclerView: RecyclerView = mRvContainer
    var callback: TargetAdapterCallback = mCallback

    /**
     * Drag is switched on or off for each touch in onBindViewHolder, so only pending rows can
     * start a drag.
     */
    val touchHelper: TargetItemTouchHelper = TargetItemTouchHelper(this)
    private val itemTouchHelper = ItemTouchHelper(touchHelper)

    private var smoothScroller: LinearSmoothScroller
    private var context: Context?
    private var inflater: LayoutInflater

    /**
     * Backing list for every position used here; after setData or showEmptyState it holds at least
     * one row.
     */
    private val items: MutableList<TargetAimRecordBean> = ArrayList()
    /**
     * Kept so the lift from a drag can be undone at drop time without looking the row up again by
     * position.
     */
    var draggedView: View? = null
    /**
     * Nullable, so completeTarget and deleteTarget return -1 when it is missing.
     */
    private var targetDao: TargetDao?
    val sortDao: TargetSortDao by lazy { DatabaseManager.getInstance().getDao(TargetSortDao::class.java, com.calsavik.calendartime.ui.target.model.TargetSortModel::class.java) }

    /**
     * Filled by onSwipeMenuOpened and emptied by notifyPendingItems.
     */
    private val pendingNotifyPositions = mutableListOf<Int>() // 需要延迟刷新的位置列表
    /**
     * Set by each accepted onItemMove, and cleared at drop, setData and showEmptyState, so the
     * order is saved once per drag.
     */
    private var hasPendingMove = false // 是否有待处理的移动操作

    init {
        // The helper is attached during construction, so the given RecyclerView must be the one
        // this adapter feeds.
        itemTouchHelper.attachToRecyclerView(recyclerView)
        smoothScroller = object : LinearSmoothScroller(fragment.context) {}
        context = fragment.context
        inflater = LayoutInflater.from(fragment.context)
        targetDao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
    }

    /**
     * 查找并打卡记录，若不在当前列表中则跳转时间轴。
     */
    fun revealRecord(model: TargetAimRecordBean) {
        // The lookup uses the bean's equals, so a bean that is equal but rebuilt still counts as
        // found.
        val index = items.indexOf(model)
        if (index == -1) {
            // 不在当前列表，跳转到目标时间轴
            fragment.punchTarget(model, cardDate = Date(fragment.getSelectTime()))
            return
        }

        // This returns null when the row is not laid out, for example when it is scrolled off
        // screen.
        val holder = recyclerView.findViewHolderForAdapterPosition(index)
        if (holder != null) {
            val bean = items[index]
            val targetCountRecordModel = bean.targetCountRecordModel
            (holder as CreateTargetViewHolder).cell.let { cell ->
                if (cell is TargetAimCell) {
                    cell.handlePunchClick(targetCountRecordModel, bean)
                }
            }
        } else {
            // 位置已知但视图未建立，滚动后延迟执行
            recyclerView.smoothScrollToPosition(index)
            // After 800 ms the index is looked up again because the list may have changed while
            // scrolling. If the row still has no view, the method falls back to the timeline jump,
            // and it does nothing once the fragment is gone.
            recyclerView.postDelayed({
                if (ActivityStateUtil.isFragmentAlive(fragment)) {
                    val current = items.indexOf(model)
                    (if (current == -1) null else recyclerView.findViewHolderForAdapterPosition(current))?.let {
                        val bean = items[current]
                        val targetCountRecordModel = bean.targetCountRecordModel
                        val cell = (it as CreateTargetViewHolder).cell
                        if (cell is TargetAimCell) {
                            cell.handlePunchClick(targetCountRecordModel, bean)
                        }
                    } ?: run {
                        // 仍然没有滚动过去，跳转到目标时间轴
                        fragment.punchTarget(model, cardDate = Date(fragment.getSelectTime()))
                    }
                }
            }, 800)
        }
    }

    /**
     * Runs after the drop and only forwards both positions to the callback; the list has already
     * been reordered by onItemMove.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        callback.onGuidePosition(fromPosition, toPosition)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Only moves between two pending rows are accepted; returning false reports that nothing
        // moved. Adjacent swaps shift the item one step at a time and keep the others in order:
        // from 2 to 5, swaps (2,3), (3,4), (4,5) put it at 5 and rows 3 to 5 move up one.
        if (items[fromPosition].state == TARGET_PENDING && items[toPosition].state == TARGET_PENDING) {
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(items, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(items, i, i - 1)
                }
            }
            notifyItemMoved(fromPosition, toPosition)
            hasPendingMove = true
            return true
        } else {
            return false
        }
    }

    /**
     * On drag start it plays a sound and lifts the row, then returns false for a completed row.
     * The analytics event fires on every state change, including idle.
     */
    override fun onItemStateChanged(actionState: Int, position: Int): Boolean {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            SoundPlayer.play()
            setDragElevated(position, true)
            if (items[position].state == TARGET_COMPLETE) {
                return false
            }
        }

        // 0 is ItemTouchHelper.ACTION_STATE_IDLE, the drop.
        if (actionState == 0) {
            setDragElevated(position, false)
            
            // 拖拽结束，如果有待处理的移动操作，保存排序
            if (hasPendingMove) {

                // 执行数据库排序保存
                persistOrderChange()

                // 重置标志
                hasPendingMove = false
            }
        }

        Analytics.onEvent("targethomeClick","拖拽排序")
        return true
    }

    /**
     * Raising gives the row's content view a 5 dp elevation and remembers it. Lowering ignores
     * position and resets only the remembered view.
     */
    private fun setDragElevated(position: Int, moveState: Boolean = false) {
        if (moveState) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
            if (viewHolder is CreateTargetViewHolder) {
                val cell = viewHolder.cell
                if (cell is TargetAimCell) {
                    val view = cell.contentFirstView
                    draggedView = view
                    view?.elevation = DimenUtils.dpToPxInt(5.0f).toFloat()
                }
            }
        } else {
            draggedView?.elevation = 0f
        }
    }

    /**
     * Ends the overlay slide started by scheduleMoveTile; lastVisibleItemPosition is stored but
     * not read.
     */
    internal class DownwardMoveListener(private val curIndex: Int, private val lastVisibleItemPosition: Int, private val adapter: AimTargetAdapter, private val animatedView: View?, private val oldIndex: Int, private val isRemoveTile: Boolean = false) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // For a removal or an unchanged index the whole list is rebound, because row positions
            // may no longer match the slide.
            if (oldIndex == curIndex || isRemoveTile) {
                // For a removal, or when nothing moved, the whole list is rebound, and the overlay
                // is removed.
                adapter.notifyDataSetChanged()
                adapter.rootView.removeView(animatedView)
                return
            }
            // Unhides every row from curIndex to oldIndex inclusive and rebinds that span. With
            // curIndex 2 and oldIndex 5 that is rows 2 to 5, a count of 4.
            for (index in curIndex..oldIndex) {
                adapter.items[index].setInvisible(false)
                adapter.notifyItemRangeChanged(curIndex, oldIndex - curIndex + 1)
            }
            adapter.rootView.removeView(animatedView)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Ends the overlay slide started by scheduleMoveAnimation.
     */
    internal class UpwardMoveListener(private val curIndex: Int, private val lastVisiblePosition: Int, private val adapter: AimTargetAdapter, private val first: View?, private val oldIndex: Int) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // When the index did not change, only that row is rebound and the method returns
            // straight away.
            if (oldIndex == this.curIndex) {
                adapter.notifyItemChanged(oldIndex)
                return
            }
            // Walks from the old slot to just before the destination, unhiding rows before
            // removing the overlay.
            for (index in oldIndex until curIndex) {
                adapter.items[index].setInvisible(false)
                // The count is curIndex - oldIndex: with oldIndex 1 and curIndex 4 it rebinds rows
                // 1, 2 and 3.
                adapter.notifyItemRangeChanged(oldIndex, this.curIndex - oldIndex)
            }
            adapter.rootView.removeView(first)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * The swipe menu is closed both on detach and on attach, so a recycled view never shows up
     * with a menu left open.
     */
    override fun onViewDetachedFromWindow(holder: CreateTargetViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder.cell as? TargetAimCell)?.contentLayout?.closeMenu()
    }

    override fun onViewAttachedToWindow(holder: CreateTargetViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder.cell as? TargetAimCell)?.contentLayout?.closeMenu()
    }

    /**
     * Runs on a background thread and reads items there. It saves only pending rows, in their
     * current order, and includes a null entry for any bean without a model, then broadcasts so
     * other screens reload.
     */
    private fun persistOrderChange() {
        ThreadUtils.runInBackground {
            val records = mutableListOf<TargetModel?>()
            items.filter {
                it.state == TARGET_PENDING
            }.forEach {
                records.add(it.targetModel)
            }
            sortDao.saveTargetSort(records)
            UpdateDataReceiver.sendUpdateBroadcast()
        }
    }

    /**
     * 播放向下移动动画
     */
    @Synchronized
    fun scheduleMoveAnimation(oldIndex: Int,
                              curIndex: Int,
                              last: Int,
                              topCoord: Int) {
        // Returns silently when the start row has no view, so no row is hidden and no overlay is
        // made.
        val startItem = recyclerView.findViewHolderForAdapterPosition(oldIndex) ?: return
        // Posted so the row is measured before its width and height are read and it is drawn into
        // the snapshot bitmap.
        startItem.itemView?.post {
            val startW = startItem.itemView.measuredWidth
            val startH = startItem.itemView.measuredHeight
            val img = Bitmap.createBitmap(startW, startH, Bitmap.Config.ARGB_8888)
            val startCanvas = Canvas(img)
            startItem.itemView.draw(startCanvas)
            // The destination is capped at last: with curIndex 9 and last 6 it measures against
            // row 6 and adds that row's height, so the copy slides just past it.
            var index = last
            if (curIndex <= last) index = curIndex
            // Falls back to the row above when the destination row has no view.
            val nextItem = recyclerView.findViewHolderForAdapterPosition(index) ?: // 目标位置无视图时取相邻项
                    recyclerView.findViewHolderForAdapterPosition(index - 1)
            if (nextItem != null) {
                // Both the bean and the live view are hidden so only the sliding copy is seen; the
                // listener unhides them later.
                items[oldIndex].setInvisible(true)
                startItem.itemView.visibility = View.INVISIBLE
                nextItem.itemView?.post {
                    val startLoc = IntArray(2)
                    startItem.itemView?.getLocationOnScreen(startLoc)
                    val nextLoc = IntArray(2)
                    nextItem.itemView?.getLocationOnScreen(nextLoc)
                    val extraHeight = if (curIndex > last) nextItem.itemView.measuredHeight else 0
                    val view = ImageView(context)
                    view.setImageBitmap(img)
                    val params = FrameLayout.LayoutParams(startW, startH)
                    // Screen coordinates are shifted by the rootView's screen top, which
                    // reorderSelected passes in, so the copy sits over the original row.
                    params.topMargin = startLoc[1] - topCoord
                    params.leftMargin = startLoc[0]
                    this@AimTargetAdapter.rootView.addView(view, params)
                    val translate = ObjectAnimator.ofFloat(view, "translationY", 0f,
                            (nextLoc[1] + extraHeight - startLoc[1]).toFloat())
                    // Costs 50 ms per row travelled, for example 150 ms from 2 to 5, with a floor
                    // of 50 ms when the difference is zero or negative.
                    val duration: Long = if (curIndex > last) (last + 1 - oldIndex) * 50L else (curIndex - oldIndex) * 50L
                    if (duration <= 0) {
                        translate.duration = 50
                    } else {
                        translate.duration = duration
                    }
                    translate.addListener(UpwardMoveListener(curIndex, last,
                            this@AimTargetAdapter, view, oldIndex))
                    translate.start()
                }
            }
        }
    }


    /**
     * 播放向上移动动画
     */
    fun scheduleMoveTile(oldIndex: Int,
                         curIndex: Int,
                         first: Int,
                         topCoord: Int, isRemoveTile: Boolean = false) {
        // Mirror of scheduleMoveAnimation for a destination above the start. The destination is
        // raised to first, the fallback is the row below, and the extra height is subtracted when
        // curIndex is above the first visible row.
        val startItem = recyclerView.findViewHolderForAdapterPosition(oldIndex) ?: return
        startItem.itemView?.post {
            val startW = startItem.itemView.measuredWidth
            val startH = startItem.itemView.measuredHeight
            val img = Bitmap.createBitmap(startW, startH, Bitmap.Config.ARGB_8888)
            val startCanvas = Canvas(img)
            startItem.itemView.draw(startCanvas)

            var index = first
            if (curIndex >= first) index = curIndex
            val nextItem = recyclerView.findViewHolderForAdapterPosition(index) ?: // 目标位置无视图时取相邻项
                    recyclerView.findViewHolderForAdapterPosition(index + 1)
            if (nextItem != null) {
                items[oldIndex].setInvisible(true)
                startItem.itemView.visibility = View.INVISIBLE
                nextItem.itemView.post {
                    val startLoc = IntArray(2)
                    startItem.itemView.getLocationOnScreen(startLoc)
                    val nextLoc = IntArray(2)
                    nextItem.itemView.getLocationOnScreen(nextLoc)
                    val extraHeight = if (curIndex < first) nextItem.itemView.measuredHeight else 0
                    val view = ImageView(context)
                    view.setImageBitmap(img)
                    val params = FrameLayout.LayoutParams(startW, startH)
                    params.topMargin = startLoc[1] - topCoord
                    params.leftMargin = startLoc[0]
                    this@AimTargetAdapter.rootView.addView(view, params)
                    val translate = ObjectAnimator.ofFloat(view, "translationY", 0f,
                            (-extraHeight + nextLoc[1] - startLoc[1]).toFloat())
                    // From 6 to 2 this gives 200 ms. When the destination is above the first
                    // visible row, the count runs from first to oldIndex instead, still with a 50
                    // ms floor.
                    val duration: Long = if (curIndex < first) (oldIndex + 1 - first) * 50L else (oldIndex - curIndex) * 50L
                    if (duration > 0) {
                        translate.duration = duration
                    } else {
                        translate.duration = 50
                    }
                    translate.addListener(DownwardMoveListener(curIndex, first,
                            this@AimTargetAdapter, view, oldIndex, isRemoveTile))
                    translate.start()
                }
            }
        }
    }

    /**
     * data is the new full list and bean is the record that changed. Both positions are matched by
     * the model's addTime. A bean with a null targetModel throws, and the catch below only prints
     * it, leaving the list as it was.
     */
    fun reorderSelected(data: Set<TargetAimRecordBean>, bean: TargetAimRecordBean, isCancel: Boolean = false) {
        if (data.isEmpty()) {
            return
        }

        try {
            var list = mutableListOf<TargetAimRecordBean>()
            list.addAll(data)

            //取消所有隐藏
            for (targetAimRecordBean in list) {
                // Clears every hidden flag first so no row stays hidden from an earlier animation
                // that did not finish.
                targetAimRecordBean.setInvisible(false)
            }
            //取消所有隐藏
            bean.setInvisible(false)
            for (targetAimRecordBean in items) {
                targetAimRecordBean.setInvisible(false)
            }

            var oldIndex = -1
            var curIndex = -1

            for (i in 0 until items.size) {
                if (items[i].targetModel?.addTime == bean.targetModel!!.addTime) {
                    oldIndex = i
                    break
                }
            }

            //拿到新数据中的索引
            for (i in 0 until list.size) {
                if (list[i].targetModel?.addTime == bean.targetModel!!.addTime) {
                    curIndex = i
                    break
                }
            }

            if (curIndex == -1 || oldIndex == -1) {
                return
            }

            // The new record replaces the old one at its old slot for now; the slide then shows it
            // moving to curIndex.
            items.removeAt(oldIndex)
            items.add(oldIndex, list[curIndex])

            //局部刷新
            notifyItemChanged(oldIndex)

            // A layout manager that is not linear throws here and ends in the catch.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            this.rootView.post {
                val location = IntArray(2)
                this.rootView.getLocationOnScreen(location)
                if (this.rootView == null) return@post
                // Size comparison picks the case. A longer new list inserts one row before the
                // last, with the add animation briefly set to zero and then restored to
                // DefaultItemAnimator's default. It then slides with both curIndex and the last
                // visible index one higher.
                if (items.size < list.size) { //增加
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    //先插入完成记录-下移动画中需要用到完成记录的top
                    (recyclerView.itemAnimator as DefaultItemAnimator).addDuration = 0L
                    items.add(items.size - 1, list[list.size - 3])
                    notifyItemInserted(items.size - 2)
                    (recyclerView.itemAnimator as DefaultItemAnimator).addDuration = DefaultItemAnimator().addDuration
                    scheduleMoveAnimation(oldIndex, ++curIndex, lastVisibleItemPosition + 1, location[1])
                } else if (items.size > list.size) {//减少
                    // A shorter list slides with isRemoveTile set, so the listener rebinds the
                    // whole list.
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    scheduleMoveTile(oldIndex, curIndex, firstVisibleItemPosition, location[1], true)
                } else {//用户主动取消完成
                    // With equal sizes, isCancel picks the upward slide and otherwise the downward
                    // one with curIndex + 1.
                    if (isCancel) {
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        scheduleMoveTile(oldIndex, curIndex, firstVisibleItemPosition, location[1])
                    } else {
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        scheduleMoveAnimation(oldIndex, ++curIndex, lastVisibleItemPosition, location[1])
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always true; the real pending-row check is in onItemMove.
     */
    override fun canDropOver(oldPosition: Int, newPosition: Int): Boolean = true

    /**
     * 列表左滑菜单打开时刷新之前滑动过的item
     */
    override fun onSwipeMenuOpened(target: TargetAimRecordBean) {
        Analytics.onEvent("targethomeClick", "列表左滑菜单")
        // A position not yet stored first flushes the earlier ones. An unfound bean (-1) also
        // flushes but is never stored.
        val position = items.indexOf(target)
        if (!pendingNotifyPositions.contains(position)) {
            notifyPendingItems()
        }
        if (position != -1) {
            pendingNotifyPositions.add(position)
        }
    }

    /**
     * 当前选择的日期是否不晚于今天零点
     */
    override fun isAimsPast(): Boolean {
        try {
            return fragment.getSelectTime() <= DateUtils.startOfDay(Date()).time
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Broadcasts and logs even when the DAO is missing and -1 is returned.
     */
    override fun completeTarget(targetModel: TargetModel): Int {
        val updateResult = targetDao?.finishTargetEarly(targetModel) ?: -1
        UpdateDataReceiver.sendUpdateBroadcast()
        Analytics.onEvent("EndTarget","")
        return updateResult
    }

    override fun deleteTarget(targetModel: TargetModel): Int {
        val updateResult = targetDao?.markTargetDeleted(targetModel) ?: -1
        UpdateDataReceiver.sendUpdateBroadcast()
        return updateResult
    }

    override fun getItemCount(): Int = items.size

    /**
     * The bean's type picks the cell class in createViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun openCustomTarget(targetModel: TargetModel) {

        // The target is identified to the custom screen only by its addTime, as a string.
        val params = mutableMapOf<String, String>().apply {
            put("targetCustomAddTime", targetModel.addTime.toString())
        }
        // The fragment's context must be an Activity, or the cast throws.
        Router.parse("zjzy://ui/target_custom")?.mergeAndDispatch(context as Activity, params)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: CreateTargetViewHolder, position: Int) {
        val bean = items[position]
        // On each ACTION_DOWN, drag is enabled only for a pending row; returning false lets the
        // touch go on to normal click and swipe handling.
        holder.itemView.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                touchHelper.setDragEnable(bean.state == TARGET_PENDING)
            }
            false
        }
        // The cell gets the whole list as well as its own bean and position.
        holder.cell.bind(bean, position, items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateTargetViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    /**
     * Any type not listed falls through to TargetRecordCell.
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): CreateTargetViewHolder {
        val cell: BaseAimCell = when(viewType){
            TARGET_LABEL -> TargetAimCell(mInflater, parent, this)
            TARGET_TITLE_LABEL -> TargetTitleCell(mInflater, parent, this)
            TARGET_NO_DATA -> TargetNoDataCell(mInflater, parent, this)
            else -> TargetRecordCell(mInflater, parent, this)
        }
        return CreateTargetViewHolder(cell)
    }

    fun showEmptyState() {
        hasPendingMove = false // 重置移动标志
        items.clear()
        // The placeholder is marked complete, so onItemStateChanged and the touch listener refuse
        // to drag it.
        val emptyBean = TargetAimRecordBean(TARGET_NO_DATA, null, null, TARGET_COMPLETE)
        items.add(emptyBean)
        notifyDataSetChanged()
    }

    /**
     * 延迟刷新被滑动过的item
     */
    fun notifyPendingItems() {
        if (pendingNotifyPositions.isNotEmpty()) {
            pendingNotifyPositions.forEach {
                // A null payload asks for a full rebind of each stored row.
                notifyItemChanged(it, null)
            }
            pendingNotifyPositions.clear()
        }
    }

    /**
     * The set's iteration order becomes the display order. An empty set leaves only the no-data
     * placeholder.
     */
    fun setData(data: Set<TargetAimRecordBean>) {
        hasPendingMove = false // 重置移动标志
        
        items.clear()

        if (data.isNotEmpty()) {
            items.addAll(data)
        }

        if (items.isEmpty()) {
            val emptyBean = TargetAimRecordBean(TARGET_NO_DATA, null, null, TARGET_COMPLETE)
            items.add(emptyBean)
        }

        //重置所有条目的可见状态
        items.forEach {
            // Clears flags a cut-off slide may have left set, so no row comes back hidden.
            it.setInvisible(false)
        }

        notifyDataSetChanged()
    }

    /**
     * The cell's root view becomes the itemView; the cell is kept so bind and menu calls can reach
     * it.
     */
    inner class CreateTargetViewHolder(recordCell: BaseAimCell) : RecyclerView.ViewHolder(recordCell.getItemView()) {
        var cell: BaseAimCell = recordCell
    }
}
