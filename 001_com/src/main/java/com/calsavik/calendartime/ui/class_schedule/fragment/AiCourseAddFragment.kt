/*
 * Builds a one-field form in code: the course title and an OK button. When opened through
 * startEdit, the title is prefilled from the course found by its addTime. Saving renames that
 * course in place through AiTimetableManager. Without one, it adds a new course bound to the
 * manager's term. The page then closes.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.calsavik.calendartime.AiTimetableManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * Adds a course to the recognized timetable, or renames one (startEdit), before the import is confirmed on LinkTermFragment.
 */
class AiCourseAddFragment : BaseFragment() {
    /**
     * Null for a new course. It is also null when startEdit's addTime matches no recognized
     * course, and saving then adds a new one.
     */
    private var course: CourseTable? = null

    companion object {
        private const val KEY_ADD_TIME = "courseAddTime"

        fun start(context: Activity) {
            ContainerActivity.start(context, AiCourseAddFragment::class.java, null)
        }

        fun startEdit(context: Activity, courseAddTime: String) {
            ContainerActivity.start(context, AiCourseAddFragment::class.java, Bundle().apply { putString(KEY_ADD_TIME, courseAddTime) })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        course = arguments?.getString(KEY_ADD_TIME)?.let { AiTimetableManager.findCourse(it) }
        val title = EditText(requireContext()).apply {
            setText(course?.title.orEmpty())
        }
        val save = Button(requireContext()).apply {
            setText(android.R.string.ok)
            setOnClickListener { save(title.text.toString().trim()) }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(save)
        }
    }

    private fun save(title: String) {
        // A blank title saves nothing and leaves the page open.
        if (title.isEmpty()) return
        val edited = course
        if (edited != null) {
            edited.title = title
            AiTimetableManager.updateCourse(edited)
        } else {
            AiTimetableManager.addCourse(CourseTable().apply {
                this.title = title
                // A fresh addTime becomes the key by which startEdit can find this course later.
                addTime = LoadingHelper.newAddTime()
                // Picks one of 27 background keys, monthbg_color_0 to monthbg_color_26, at random.
                monthBackground = "monthbg_color_" + (0..26).random()
                // This is null when the manager holds no term.
                termTableAddTime = AiTimetableManager.termTable?.addTime
            })
        }
        finishPage()
    }
}
