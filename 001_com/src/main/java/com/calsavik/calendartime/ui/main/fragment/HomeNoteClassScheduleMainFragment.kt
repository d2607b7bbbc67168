/*
 * Home tab page for the class timetable, acting as a thin shell around
 * ClassScheduleMainViewHelper. The view binding and the helper are built together in
 * createContentView. Lifecycle callbacks and the EventBus events for skin, course, term creation,
 * sync completion and import are then forwarded to the helper. Each call is null-safe, so nothing
 * runs before the helper exists. The binding is released in onDestroyView, and the bus
 * subscription lasts from onViewCreated to onDetach.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.FirstCreateTermEvent
import com.calsavik.calendartime.CourseChangeEvent
import com.calsavik.calendartime.ImportEvent
import com.calsavik.calendartime.PullCompleteEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinChangeEvent
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.databinding.FragmentClassScheduleMainBinding
import com.calsavik.calendartime.ui.class_schedule.ClassScheduleMainViewHelper
import com.calsavik.calendartime.ui.main.MBaseFragment
import org.greenrobot.eventbus.ThreadMode

class HomeNoteClassScheduleMainFragment : MBaseFragment() {
    override fun uploadUmPageShow() {
        super.uploadUmPageShow()
        Analytics.onEvent("Page_Timetable_Show","课程表页-显示")
    }

    private var binding: FragmentClassScheduleMainBinding? = null
    
    /**
     * Wall-clock milliseconds at which this fragment instance was constructed.
     */
    var createdAt = System.currentTimeMillis()

    /**
     * Non-null accessor; it throws a NullPointerException if called before createContentView or
     * after onDestroyView, when binding is null.
     */
    fun getBinding(): FragmentClassScheduleMainBinding {
        return binding!!
    }

    private var viewHelper: ClassScheduleMainViewHelper? = null


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeSkin(skinChangeEvent: SkinChangeEvent) {
        viewHelper?.onItemsRefresh(skinChangeEvent)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentClassScheduleMainBinding.inflate(inflater, container, false)
        // A new helper is made for each created view so that it holds the current binding;
        // requireContext throws if the fragment is not attached.
        viewHelper = ClassScheduleMainViewHelper(this, requireContext(), getBinding())
        viewHelper?.initTopPadding()
        return getBinding().root
    }

    override fun onUserLogout() {
        super.onUserLogout()
        viewHelper?.resetToGuidePage()
    }

    override fun onPagePause() {
        super.onPagePause()
        viewHelper?.stopVisibilityCheck()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewHelper?.onConfigurationChanged(newConfig)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCourseChange(courseChangeEvent: CourseChangeEvent) {
        viewHelper?.onCourseChanged(courseChangeEvent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }


    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirstCreateTermEvent(firstCreateTermEvent: FirstCreateTermEvent) {
        viewHelper?.onScheduleUpdated(firstCreateTermEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guarded because onViewCreated may run again for a new view while the fragment stays
        // attached and registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewHelper?.onViewCreated()
    }

    override fun onPageResume() {
        super.onPageResume()
        // The status bar is reset before the helper reloads the term, so each return to this page
        // shows the white bar.
        resetLoading()
        viewHelper?.refreshTerm()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFinish(pullCompleteEvent: PullCompleteEvent) {
        viewHelper?.onDataSyncEvent(pullCompleteEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun termSetChange(importEvent: ImportEvent) {
        // Passes whether this page is currently resumed, so the helper can tell a visible page
        // from one in the background.
        viewHelper?.loadTermAndImport(importEvent, isPageResumed())
    }

    override fun onLazyInit() {
        super.onLazyInit()
        viewHelper?.applyIconTint()
    }

    override fun resetLoading() {
        super.resetLoading()
        // Unlike the memo page, this page uses a plain white status bar regardless of night mode
        // or skin.
        mainActivity?.setStatusBarColorResource(R.color.white)

    }


}
