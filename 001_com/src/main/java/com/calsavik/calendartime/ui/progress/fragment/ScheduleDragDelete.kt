/*
 * start arms a drag for one record, plays a sound and calls MainActivity's tab bar visibility with
 * VISIBLE. The view's onTouch then moves it by the finger's vertical offset and flags the delete
 * area while the finger is over the bar. On release or cancel it disarms, hides the bar, resets
 * the view and hands the result to onDrop. moveToRecycleBin writes the recycle-bin row and moves
 * the schedule off the main thread, then toasts and calls back on the UI thread.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel

/**
 * Drag-to-delete of the day and three-day pages: a long-pressed schedule follows the finger while the delete bar
 * takes the bottom tabs' place; on release the page gets the schedule, whether it was over the bar and how far it moved.
 */
class ScheduleDragDelete(private val onDrop: (View, ScheduleRecordBean, Boolean, Float) -> Unit) {

    /**
     * Set by start and cleared on release or cancel; while it is null, onTouch only notes
     * ACTION_DOWN positions.
     */
    private var dragRecord: ScheduleRecordBean? = null
    /**
     * Raw screen Y of the last ACTION_DOWN seen with no drag armed. Both the translation and the
     * distance passed to onDrop are measured from it: down at 400 and finger at 520 gives 120.
     */
    private var dragDownY = 0f

    /**
     * Returns true so it can be a long-press listener's result, consuming the press.
     */
    fun start(record: ScheduleRecordBean): Boolean {
        dragRecord = record
        SoundPlayer.play()
        MainActivity.getInstance()?.setTabBarVisibility(View.VISIBLE)
        return true
    }

    fun onTouch(v: View, e: MotionEvent): Boolean {
        // With no drag armed the event is not consumed, so the view's own click and long-press
        // handling still gets it.
        val record = dragRecord ?: run { if (e.action == MotionEvent.ACTION_DOWN) dragDownY = e.rawY; return false }
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                v.translationY = e.rawY - dragDownY
                MainActivity.getInstance()?.setDeleteAreaActive(overDeleteBar(e.rawY))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Cleared before onDrop runs, so the next touch starts with no drag armed.
                dragRecord = null
                val delete = overDeleteBar(e.rawY)
                MainActivity.getInstance()?.setTabBarVisibility(View.GONE)
                // Reset before onDrop; the page gets the moved distance as a separate argument
                // instead.
                v.translationY = 0f
                onDrop(v, record, delete, e.rawY - dragDownY)
            }
        }
        return true
    }

    private fun overDeleteBar(rawY: Float): Boolean {
        val bar = MainActivity.getInstance()?.getMainBinding()?.scheduleDelLayout ?: return false
        val xy = IntArray(2).also { bar.getLocationOnScreen(it) }
        // Only the vertical position is tested: the finger is over the bar when the bar is shown
        // and the finger is at or below its top edge on screen.
        return bar.isShown && rawY >= xy[1]
    }

    companion object {
        /** Puts the dragged schedule in the recycle bin (type 1001 schedule, 1002 to-do), then [then] runs on the main thread. */
        fun moveToRecycleBin(fragment: Fragment, bean: ScheduleRecordBean, type: Int, then: () -> Unit) {
            // A record with no scheduleModel writes nothing, and then never runs.
            val model = bean.scheduleBean?.scheduleModel ?: return
            ThreadUtils.runInBackground {
                DaoProvider.recycleBinDao.insertOrUpdate(RecycleBinModel().apply {
                    delTime = System.currentTimeMillis()
                    userID = UserManager.apiService.getCachedUserInfo(false)?.ID
                    title = model.listingContent
                    relationAddTime = model.addTime.toString()
                    classAddTime = model.className
                    relationType = type
                })
                DaoProvider.scheduleDao.moveToRecycle(model.addTime!!)
                // The toast and the callback run only after both database writes have finished.
                ThreadUtils.runOnUiThread {
                    ToastUtils.showAnchoredToast(fragment.getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin), fragment.requireActivity().window.decorView, 0)
                    then()
                }
            }
        }
    }
}
