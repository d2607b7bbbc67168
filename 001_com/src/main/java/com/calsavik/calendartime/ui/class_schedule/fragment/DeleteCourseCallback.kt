/*
 * Handles the confirmation dialog for deleting a course entry in CourseAddFragment. On confirm,
 * the sub-course records matching the TextView's tag are marked deleted on a background thread.
 * Then, on the UI thread, the entry view is removed, the stage labels are refreshed, and an update
 * broadcast, a CourseChangeEvent and a widget refresh are sent. Cancel does nothing.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.view.View
import android.widget.TextView
import com.calsavik.calendartime.CourseChangeEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.utils.DialogUtils

class DeleteCourseCallback(
    private val fragment: CourseAddFragment,
    private val view: TextView,
    private val courseView: View
) : DialogUtils.ConfirmCallback2 {

    override fun onConfirm() {
        ThreadUtils.runInBackground({
            onDeleteConfirmed(fragment, view, courseView)
        })
    }

    override fun onCancel() {}

    companion object {
        private fun onDeleteConfirmed(
            fragment: CourseAddFragment,
            view: TextView,
            courseView: View
        ) {
            // The database write runs off the UI thread, and the view changes are posted back to
            // the UI thread only after it returns.
            fragment.courseSubDao.markCourseSubDeletedByAddTime(view.tag.toString())
            ThreadUtils.runOnUiThread({
                removeCourseView(fragment, courseView)
            })
        }

        private fun removeCourseView(fragment: CourseAddFragment, courseView: View) {
            // stageIndex drops by one, and the view leaves both the layout and classHourViews
            // before refreshStageLabels runs, so the labels are recomputed without this entry.
            fragment.stageIndex--
            fragment.binding.addCourseLayout.removeView(courseView)
            fragment.classHourViews.remove(courseView)
            fragment.refreshStageLabels()

            UpdateDataReceiver.sendUpdateBroadcast()
            EventBus.getDefault().post(CourseChangeEvent())
            fragment.refreshWidget()
        }
    }
}
