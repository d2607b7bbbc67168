/*
 * Drives the timetable page for its host fragment. Every lifecycle and event hook calls
 * refreshTerm, which reads the pinned term and its full course model off the UI thread. It then
 * hands both to bindTerm on the UI thread. bindTerm caches them in term and fullTerm, computes
 * each week's Monday start into weekStarts, and either creates the week pager and its page
 * callback (first bind) or gives the existing adapter new labels. The ScheduleHost overrides let
 * week pages read the current week and term pair, and push cell height and scroll offset back into
 * the lesson-time column.
 */
package com.calsavik.calendartime.ui.class_schedule

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.CourseChangeEvent
import com.calsavik.calendartime.AiTimetableManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.FirstCreateTermEvent
import com.calsavik.calendartime.ImportEvent
import com.calsavik.calendartime.PullCompleteEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleHost
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TermType
import com.calsavik.calendartime.utils.CustomDialogUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.databinding.FragmentClassScheduleMainBinding
import com.calsavik.calendartime.getStatusBarHeight
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao
import com.calsavik.calendartime.ui.class_schedule.fragment.ClassScheduleMainFragment
import com.calsavik.calendartime.ui.class_schedule.fragment.CourseAddFragment
import com.calsavik.calendartime.ui.class_schedule.fragment.TermSetFragment
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.FullTermModel
import com.calsavik.calendartime.ui.class_schedule.adapter.MyWeekPagerAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import org.joda.time.DateTime

/**
 * The class timetable page, shared by the home tab (type 0) and the stand-alone page (type 1): the pinned term's
 * title and week, the lesson-time column, and a pager of weeks whose seven day columns show that week's lessons
 * at their nodes. Without a term the guide page is shown; tapping an empty cell or the add button adds a course.
 */
class ClassScheduleMainViewHelper(
    private val fragment: Fragment,
    private val context: Context,
    private val binding: FragmentClassScheduleMainBinding,
    private val type: Int = 0
) : ScheduleHost {
    /**
     * Set only by bindTerm and cleared on logout. openCourseAdd, the edit button and getTermPair
     * do nothing or return null while it is null.
     */
    private var term: TermTable? = null
    private var fullTerm: FullTermModel? = null
    /**
     * Epoch millis of each teaching week's Monday midnight, where index 0 is week 1. It stays
     * empty until a term with a begin date is bound, and currentWeekIndex then returns 0.
     */
    private var weekStarts: List<Long> = emptyList()

    /**
     * A getter, so each access asks DatabaseManager for the DAO again instead of holding one. Both
     * DAOs are used from background threads in refreshTerm and createTerm.
     */
    private val termDao get() = DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java)
    private val courseDao get() = DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java)

    /** On the home tab the page starts below the status bar. */
    fun initTopPadding() {
        if (type == 0) binding.root.setPadding(0, context.getStatusBarHeight(), 0, 0)
    }

    fun onViewCreated() {
        // Opens the course editor at the current time, week 1, node 1. Nothing happens while no
        // term is bound.
        binding.ivAddCourse.setOnClickListener { openCourseAdd(System.currentTimeMillis(), 1, 1) }
        // Jumps, with animation, to the week that contains today as found from weekStarts.
        binding.tvToday.setOnClickListener { currentWeekIndex().let { binding.weekViewPager.setCurrentItem(it, true) } }
        binding.ivEdit.setOnClickListener { term?.let { TermSetFragment.start(fragment.requireActivity(), it) } }
        binding.aiInclude.setOnClickListener { AiTimetableManager.startScan(fragment.requireActivity()) }
        binding.chooseCustomTerm.setOnClickListener {
            // The lambda's type parameter shadows the helper's type field; here it is the chosen
            // TermType.
            CustomDialogUtils.INSTANCE.showSelectTermDialog(fragment.requireActivity()) { type -> createTerm(type) }
        }
        refreshTerm()
    }

    /**
     * This hook and the event hooks below all just reload the term; their arguments are not read.
     */
    fun onPageShown() = refreshTerm()

    fun onConfigurationChanged(newConfig: Configuration) = refreshTerm()

    fun onDataSyncEvent(event: PullCompleteEvent) = refreshTerm()

    fun onTermChanged(event: ImportEvent) = refreshTerm()

    fun loadTermAndImport(event: ImportEvent, resumed: Boolean) = refreshTerm()

    fun onCourseChanged(event: CourseChangeEvent) = refreshTerm()

    fun onScheduleUpdated(event: FirstCreateTermEvent) = refreshTerm()

    fun onItemsRefresh(event: SkinChangeEvent) {
        // A skin change reloads no data; it only asks the pager's adapter to rebind its pages.
        binding.weekViewPager.adapter?.notifyDataSetChanged()
    }

    /** Tints the title icons in the theme colour. */
    fun applyIconTint() {
        binding.ivEdit.setColorFilter(context.getColor(R.color.a2_font_main))
        binding.ivShare.setColorFilter(context.getColor(R.color.a2_font_main))
    }

    /** After logout no term is shown: back to the guide page. */
    fun resetToGuidePage() {
        // Clearing term first makes the buttons that need a term inert until a later refresh binds
        // one.
        term = null
        showGuide(true)
    }

    /** Nothing is watched while the page is hidden. */
    fun stopVisibilityCheck() {}

    /** Reads the pinned term and shows it (or the guide page when there is none). */
    fun refreshTerm() {
        // Database reads run off the UI thread, and the views are touched only in the posted
        // bindTerm. full is null whenever top is null.
        ThreadUtils.runInBackground {
            val top = termDao.getTopTerm()
            val full = top?.let { courseDao.buildFullTerm(it) }
            ThreadUtils.runOnUiThread { bindTerm(top, full) }
        }
    }

    /** The guide page's first timetable, of the chosen school term (or the custom one), becomes the pinned term. */
    private fun createTerm(type: TermType) {
        ThreadUtils.runInBackground {
            // The ImportEvent is posted on the UI thread after the insert has run, so listeners
            // that reload find the new term.
            termDao.insertTerm(TermTable(title = type.title, termTag = type.code, createTime = System.currentTimeMillis()))
            ThreadUtils.runOnUiThread { EventBus.getDefault().post(ImportEvent()) }
        }
    }

    private fun showGuide(show: Boolean) {
        // The guide page and the main page are shown exclusively: one is VISIBLE and the other
        // GONE.
        binding.scheduleClassGuidePage.visibility = if (show) View.VISIBLE else View.GONE
        binding.classScheduleMainPage.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun bindTerm(top: TermTable?, full: FullTermModel?) {
        term = top
        fullTerm = full
        // A term without beginDate counts as no term, because weeks cannot be placed. The guide
        // page shows and the pager is left untouched, although term and fullTerm are already
        // updated.
        if (top?.beginDate == null) {
            showGuide(true)
            return
        }
        showGuide(false)
        binding.termTitle.text = top.title.orEmpty()
        // Snaps the begin date to midnight of the Monday of its week (Joda day 1 is Monday). A
        // term beginning on a Wednesday therefore has week 1 starting two days earlier.
        val first = DateTime(top.beginDate!!).withTimeAtStartOfDay().withDayOfWeek(1)
        // One start per week, with 22 weeks when weeks is unset. Week n starts n-1 weeks after the
        // first Monday.
        weekStarts = List(top.weeks ?: 22) { first.plusWeeks(it).millis }
        // Before the first layout the root height is 0, so the screen height is used to size the
        // time column instead.
        val height = binding.root.height.takeIf { it > 0 } ?: context.resources.displayMetrics.heightPixels
        ClassScheduleMainFragment.renderTimeColumn(top, binding.weekViewNodeHolder, height)
        val pager = binding.weekViewPager
        // The pager labels are the week start dates as year-month-day, without zero padding.
        val weeks = weekStarts.map { DateTime(it).run { "$year-$monthOfYear-$dayOfMonth" } }
        val adapter = pager.adapter as? MyWeekPagerAdapter
        // The first bind creates the adapter and registers the page callback once. Later binds
        // reuse both, so the callback is not added twice and the current page is kept.
        if (adapter == null) {
            pager.adapter = MyWeekPagerAdapter(fragment.requireActivity(), weeks, this)
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Updates the week label and asks the newly selected page, if its fragment
                    // exists, to reload its lessons.
                    showWeekText(position)
                    (pager.adapter as? MyWeekPagerAdapter)?.fragments?.get(position)?.refreshCoursesSafely()
                }
            })
            // Opens on today's week without animation.
            pager.setCurrentItem(currentWeekIndex(), false)
        } else {
            adapter.setDatas(weeks)
            adapter.notifyDataSetChanged()
            // Refreshes the page in view so that it shows the reloaded term's lessons.
            adapter.fragments.get(pager.currentItem)?.refreshCoursesSafely()
        }
        // Covers both branches; the adapter branch does not change the page.
        showWeekText(pager.currentItem)
    }

    private fun currentWeekIndex(): Int {
        val now = System.currentTimeMillis()
        // Finds the last week whose Monday is not after now. Before the term starts, indexOfLast
        // gives -1, which is coerced to index 0. After the last week the page stays on the last
        // one. For example, starts [0, 7d, 14d] and now = 10d give index 1.
        return weekStarts.indexOfLast { it <= now }.coerceAtLeast(0)
    }

    private fun showWeekText(position: Int) {
        // Pager positions are 0-based, but the label shows 1-based week numbers.
        binding.tvWeekTime.text = context.getString(R.string.week_one, (position + 1).toString())
    }

    private fun openCourseAdd(time: Long, week: Int, node: Int) {
        // No course can be added without a bound term, because the new course is linked to it
        // through its addTime.
        val t = term ?: return
        val bundle = Bundle().apply {
            putInt("courseType", 0)
            putString("termTableAddTime", t.addTime)
            // Begin and end node are both the given node, so the new lesson spans one section.
            putInt("dayBeginNode", node)
            putInt("dayEndNode", node)
            putLong("time", time)
            putInt("whatWeek", week)
        }
        ContainerActivity.start(fragment.activity as? Activity, CourseAddFragment::class.java, bundle)
    }

    /**
     * 1-based, matching the week label.
     */
    override fun getCurrentWeek() = binding.weekViewPager.currentItem + 1

    override fun getTermPair(): Pair<TermTable, FullTermModel>? {
        // Null unless both the term and its full model are bound.
        val t = term ?: return null
        return fullTerm?.let { t to it }
    }

    override fun getRefreshLayout(): SmartRefreshLayout? = binding.refreshView

    override fun getViewPager(): ViewPager2? = binding.weekViewPager

    /**
     * This is 0 before the pager is laid out.
     */
    override fun getPageHeight() = binding.weekViewPager.height

    override fun setTopViewHeight(height: Int) {
        // Top padding moves the time column down by the given height, so it lines up below the
        // week pages' header.
        binding.weekViewNodeScrollView.setPadding(0, height, 0, 0)
    }

    override fun syncScrollY(y: Int) {
        // Keeps the time column scrolled level with the week page's grid.
        binding.weekViewNodeScrollView.scrollTo(0, y)
    }

    override fun onCellHeightChanged(height: Int) {
        val holder = binding.weekViewNodeHolder
        // Every child of the column gets the new height, and a single requestLayout then applies
        // them all.
        for (i in 0 until holder.childCount) holder.getChildAt(i).layoutParams.height = height
        holder.requestLayout()
    }

    /** The page shows no add-mode state of its own. */
    override fun onAddModeChanged(show: Boolean) {}
}
