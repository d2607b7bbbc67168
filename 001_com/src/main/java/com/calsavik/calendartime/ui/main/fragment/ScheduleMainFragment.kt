package com.calsavik.calendartime.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/**
 * The schedule page of the notes home (NoteMainFragment): hosts the day schedule list
 * (NoteScheduleMainFragment) and passes the home's requests on to it; a schedule to show opens
 * in the schedule editor.
 */
class ScheduleMainFragment : MBaseFragment() {
    private val schedulePage = NoteScheduleMainFragment()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!schedulePage.isAdded) childFragmentManager.beginTransaction().replace(view.id, schedulePage).commitNowAllowingStateLoss()
    }

    override fun onPageResume() {
        super.onPageResume()
        schedulePage.onPageVisible()
    }

    override fun onPagePause() {
        super.onPagePause()
        schedulePage.onPageHide()
    }

    fun createSchedule() = schedulePage.createSchedule()

    fun refreshSchedule() = schedulePage.refreshSchedule()

    /** A friend's shared schedule arrives with the reload of the day list. */
    fun scrollToSchedule(friendId: Long) = refreshSchedule()

    fun showSchedule(bean: ScheduleModel? = null, uncomBeanModel: UncomingScheduleModel? = null) {
        if (bean != null) {
            EnterScheduleFragment.start(activity, null, 2, bean)
        } else if (uncomBeanModel?.addTime != null) {
            EnterScheduleFragment.start(activity, Bundle().apply { putLong("createScheduleTime", uncomBeanModel.addTime!!.toLong()) }, 2, null)
        }
    }
}
