/*
 * Hosts a tabbed ViewPager with three child pages: the schedule list, a four-quadrant board and a
 * label board. It acts as their ScheduleOperator, so the pages report the header title, the picked
 * day, the today button's visibility and member counts back to this fragment's top bar. The parent
 * drives visibility through onPageResume and onPagePause. showPage tracks the current child and
 * forwards onPageHide and onPageVisible, so at most one child is marked visible, and only while
 * pageShown is true. selectedTime, set through onTimeChanged, supplies the date of the create
 * dialog.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ScheduleOperator
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.databinding.FragmentScheduleMainBinding
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter
import com.calsavik.calendartime.ui.schedule.fragment.CalendarScheduleFragment
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.fragment.FourQuadrantScheduleFragment
import com.calsavik.calendartime.ui.schedule.fragment.LabelScheduleFragment
import com.calsavik.calendartime.ui.schedule.fragment.UncomingScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog

/**
 * The schedule home of the notes page (NoteMainFragment page 0): tabs over a pager of the day list
 * with its calendar header (CalendarScheduleFragment), the four-quadrant board and the project board. It is the
 * ScheduleOperator of the boards: their title goes to the top bar, their "+" takes the create dialog.
 */
class ScheduleMainFragment : MBaseFragment(), ScheduleOperator {
    /**
     * Non-null only between createContentView and onDestroyView; the methods that can run outside
     * that window read it with ?. so late callbacks do nothing.
     */
    private var _binding: FragmentScheduleMainBinding? = null
    /**
     * Kept as its own field so refreshSchedule can reach the list page directly; it is also the
     * first entry of pages, which fixes it at tab 0.
     */
    private val schedulePage = CalendarScheduleFragment()
    /**
     * The order must match the tab titles in onViewCreated and the indexes getCurrentPage returns;
     * lazy, so the list and its fragment instances are built once per fragment instance.
     */
    private val pages: List<MBaseFragment> by lazy { listOf(schedulePage, FourQuadrantScheduleFragment(), LabelScheduleFragment()) }
    /**
     * Holds a View visibility constant for the today button, stored so onViewCreated can reapply
     * it when the view is rebuilt.
     */
    private var countValue = View.GONE
    /**
     * Starts at now and follows onTimeChanged; it seeds the header title on creation and the date
     * of the create dialog.
     */
    private var selectedTime = System.currentTimeMillis()
    /**
     * The child last made current; showPage compares it by identity so reselecting the same tab
     * does not fire hide and visible again.
     */
    private var shownPage: MBaseFragment? = null
    /** Set while the notes home shows this page (it calls onPageResume / onPagePause directly). */
    private var pageShown = false

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScheduleMainBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = _binding!!
        // Uses the child fragment manager, so the pages belong to this fragment.
        val adapter = MainPagerAdapter(childFragmentManager)
        adapter.setFragmentsAndTitles(pages, listOf(R.string.schedule_home_tab_list, R.string.schedule_home_tab_quadrant, R.string.text_project).map { getString(it) })
        b.mViewpage.adapter = adapter
        // Keeps all three pages alive off screen, so switching tabs does not destroy and rebuild a
        // board.
        b.mViewpage.offscreenPageLimit = pages.size
        b.cutViewTab.setupWithViewPager(b.mViewpage)
        // Every tab change goes through showPage, which hides the previous page before the new one
        // may be shown.
        b.mViewpage.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        b.topLayout.ivSchedule.setOnClickListener { createSchedule() }
        b.topLayout.ivTag.setOnClickListener { openMenu() }
        b.topLayout.tvToday.visibility = countValue
        // Only the quadrant board reacts; on other tabs the as? cast gives null and the tap does
        // nothing.
        b.topLayout.tvToday.setOnClickListener { (pages[getCurrentPage()] as? FourQuadrantScheduleFragment)?.jumpToday() }
        // Stays hidden until the label board reports a positive member count through
        // onLabelPageChanged.
        b.topLayout.sharedNum.visibility = View.GONE
        // Fills the header with today's date, because selectedTime starts at now, before any page
        // has reported a title.
        onScheduleSelected(TimeUtils.formatDefaultDate(selectedTime), 0)
    }

    private fun showPage(position: Int) {
        // Out-of-range positions give null from getOrNull and are ignored.
        val page = pages.getOrNull(position) ?: return
        if (page === shownPage) return
        // The old page is hidden first, so two pages are never marked visible together.
        shownPage?.onPageHide()
        shownPage = page
        // While the parent has paused this page, only the bookkeeping changes; onPageResume
        // announces the page later.
        if (pageShown) page.onPageVisible()
    }

    override fun onPageResume() {
        super.onPageResume()
        pageShown = true
        val before = shownPage
        showPage(getCurrentPage())
        // showPage calls onPageVisible only when the page changes. After a pause on tab 1 and a
        // resume on tab 1, showPage returns early, so this line announces the page. On the first
        // resume, before is null and showPage already announced page 0, so it is not called twice.
        if (shownPage === before) shownPage?.onPageVisible()
    }

    override fun onPagePause() {
        super.onPagePause()
        // Cleared before hiding, so a tab change during the pause records the page without calling
        // onPageVisible.
        pageShown = false
        shownPage?.onPageHide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The side menu (projects, to-dos, memos, recycle bin) in the home's drawer. */
    fun openMenu() {
        val main = activity as? MainActivity ?: return
        val fm = main.supportFragmentManager
        // The drawer content is replaced only when it is not already this fragment.
        // commitNowAllowingStateLoss applies the replacement at once, even after state is saved,
        // so the drawer opens with its content in place.
        if (fm.findFragmentById(R.id.drawContent) !is UncomingScheduleFragment)
            fm.beginTransaction().replace(R.id.drawContent, UncomingScheduleFragment()).commitNowAllowingStateLoss()
        main.getMainBinding().drawerLayout.openDrawer(GravityCompat.START)
    }

    /** 0 = the day list, 1 = four quadrants, 2 = the project board. */
    fun getCurrentPage(): Int = _binding?.mViewpage?.currentItem ?: 0

    /**
     * A new dialog is built on each tap by getScheduleDialog, dated from selectedTime.
     */
    fun createSchedule() = getScheduleDialog().show(childFragmentManager, "addSchedule")

    /**
     * Only the list page reloads; the two boards are not refreshed here.
     */
    fun refreshSchedule() = schedulePage.refreshView()

    /** A friend's shared schedule arrives with the reload of the day list. */
    fun scrollToSchedule(friendId: Long) = refreshSchedule()

    /**
     * An existing schedule opens in the editor. Otherwise, a model with an addTime opens a new
     * schedule preset to that time under the key createScheduleTime. With neither, nothing
     * happens.
     */
    fun showSchedule(bean: ScheduleModel? = null, uncomBeanModel: UncomingScheduleModel? = null) {
        if (bean != null) {
            EnterScheduleFragment.start(activity, null, 2, bean)
        } else if (uncomBeanModel?.addTime != null) {
            EnterScheduleFragment.start(activity, Bundle().apply { putLong("createScheduleTime", uncomBeanModel.addTime!!.toLong()) }, 2, null)
        }
    }

    override fun onScheduleSelected(title: String, position: Int) {
        _binding?.topLayout?.tvYearTime?.text = title
    }

    /**
     * The filter is read from stored preferences, not from this fragment's state.
     */
    override fun getScheduleItem(): ScheduleFilter = CalendarPrefs.getScheduleMainUserChooseTag()

    override fun getScheduleDialog(): BottomScheduleCreateDialog {
        // Year, month and day come from selectedTime, so a new schedule defaults to the day the
        // pages last reported.
        val dialog = BottomScheduleCreateDialog.getInstance(activity, TimeUtils.getYear(selectedTime),
            TimeUtils.getMonth(selectedTime), TimeUtils.getDayOfMonth(selectedTime))
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        return dialog
    }

    override fun onTimeChanged(startTimeMillis: Long) {
        selectedTime = startTimeMillis
    }

    override fun getCountValue(): Int = countValue

    /** The "back to today" button: a board shows it while another day than today is picked. */
    override fun setCountValue(position: Int) {
        // position is used as a View visibility constant, not as an index, and is stored so a
        // rebuilt view gets the same state.
        countValue = position
        _binding?.topLayout?.tvToday?.visibility = position
    }

    override fun onRangeChanged(startTimeMillis: Int, startTimeMillis2: Int) {}

    /** The project board reports its tab: -1 for "all", else the member count of the shared tag. */
    override fun getSelectedTab(): Int = if (pages.getOrNull(getCurrentPage()) is LabelScheduleFragment) 1 else 0

    override fun onLabelPageChanged(page: Int, memberCount: Int) {
        _binding?.topLayout?.sharedNum?.let {
            // Zero or a negative count hides the badge, but its text is still updated.
            it.visibility = if (memberCount > 0) View.VISIBLE else View.GONE
            it.text = memberCount.toString()
        }
    }
}
