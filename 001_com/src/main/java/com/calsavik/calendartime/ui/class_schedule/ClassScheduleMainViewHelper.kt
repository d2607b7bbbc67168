package com.calsavik.calendartime.ui.class_schedule

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.CourseChangeEvent
import com.calsavik.calendartime.AiTimetableManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.FirstCreateTermEvent
import com.calsavik.calendartime.ImportEvent
import com.calsavik.calendartime.PullCompleteEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TermType
import com.calsavik.calendartime.utils.CustomDialogUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.databinding.FragmentClassScheduleMainBinding
import com.calsavik.calendartime.getStatusBarHeight
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.bean.CourseRemindBean
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao
import com.calsavik.calendartime.ui.class_schedule.fragment.ClassScheduleMainFragment
import com.calsavik.calendartime.ui.class_schedule.fragment.CourseAddFragment
import com.calsavik.calendartime.ui.class_schedule.fragment.TermSetFragment
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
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
) {
    private var term: TermTable? = null
    private var weekStarts: List<Long> = emptyList()

    private val termDao get() = DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java)
    private val subDao get() = DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java)

    /** On the home tab the page starts below the status bar. */
    fun initTopPadding() {
        if (type == 0) binding.root.setPadding(0, context.getStatusBarHeight(), 0, 0)
    }

    fun onViewCreated() {
        binding.ivAddCourse.setOnClickListener { openCourseAdd(System.currentTimeMillis(), 1, 1) }
        binding.tvToday.setOnClickListener { currentWeekIndex().let { binding.weekViewPager.setCurrentItem(it, true) } }
        binding.ivEdit.setOnClickListener { term?.let { TermSetFragment.start(fragment.requireActivity(), it) } }
        binding.aiInclude.setOnClickListener { AiTimetableManager.startScan(fragment.requireActivity()) }
        binding.chooseCustomTerm.setOnClickListener {
            CustomDialogUtils.INSTANCE.showSelectTermDialog(fragment.requireActivity()) { type -> createTerm(type) }
        }
        refreshTerm()
    }

    fun onPageShown() = refreshTerm()

    fun onConfigurationChanged(newConfig: Configuration) = refreshTerm()

    fun onDataSyncEvent(event: PullCompleteEvent) = refreshTerm()

    fun onTermChanged(event: ImportEvent) = refreshTerm()

    fun loadTermAndImport(event: ImportEvent, resumed: Boolean) = refreshTerm()

    fun onCourseChanged(event: CourseChangeEvent) = refreshTerm()

    fun onScheduleUpdated(event: FirstCreateTermEvent) = refreshTerm()

    fun onItemsRefresh(event: SkinChangeEvent) {
        binding.weekViewPager.adapter?.notifyDataSetChanged()
    }

    /** Tints the title icons in the theme colour. */
    fun applyIconTint() {
        binding.ivEdit.setColorFilter(context.getColor(R.color.a2_font_main))
        binding.ivShare.setColorFilter(context.getColor(R.color.a2_font_main))
    }

    /** After logout no term is shown: back to the guide page. */
    fun resetToGuidePage() {
        term = null
        showGuide(true)
    }

    /** Nothing is watched while the page is hidden. */
    fun stopVisibilityCheck() {}

    /** Reads the pinned term and shows it (or the guide page when there is none). */
    fun refreshTerm() {
        ThreadUtils.runInBackground {
            val top = termDao.getTopTerm()
            ThreadUtils.runOnUiThread { bindTerm(top) }
        }
    }

    /** The guide page's first timetable, of the chosen school term (or the custom one), becomes the pinned term. */
    private fun createTerm(type: TermType) {
        ThreadUtils.runInBackground {
            termDao.insertTerm(TermTable(title = type.title, termTag = type.code, createTime = System.currentTimeMillis()))
            ThreadUtils.runOnUiThread { EventBus.getDefault().post(ImportEvent()) }
        }
    }

    private fun showGuide(show: Boolean) {
        binding.scheduleClassGuidePage.visibility = if (show) View.VISIBLE else View.GONE
        binding.classScheduleMainPage.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun bindTerm(top: TermTable?) {
        term = top
        if (top?.beginDate == null) {
            showGuide(true)
            return
        }
        showGuide(false)
        binding.termTitle.text = top.title.orEmpty()
        val first = DateTime(top.beginDate!!).withTimeAtStartOfDay().withDayOfWeek(1)
        weekStarts = List(top.weeks ?: 22) { first.plusWeeks(it).millis }
        val height = binding.root.height.takeIf { it > 0 } ?: context.resources.displayMetrics.heightPixels
        ClassScheduleMainFragment.renderTimeColumn(top, binding.weekViewNodeHolder, height)
        val pager = binding.weekViewPager
        if (pager.adapter == null) {
            pager.adapter = WeekAdapter()
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) = showWeekText(position)
            })
            pager.setCurrentItem(currentWeekIndex(), false)
        } else pager.adapter?.notifyDataSetChanged()
        showWeekText(pager.currentItem)
    }

    private fun currentWeekIndex(): Int {
        val now = System.currentTimeMillis()
        return weekStarts.indexOfLast { it <= now }.coerceAtLeast(0)
    }

    private fun showWeekText(position: Int) {
        binding.tvWeekTime.text = context.getString(R.string.week_one, (position + 1).toString())
    }

    private fun openCourseAdd(time: Long, week: Int, node: Int) {
        val t = term ?: return
        val bundle = Bundle().apply {
            putInt("courseType", 0)
            putString("termTableAddTime", t.addTime)
            putInt("dayBeginNode", node)
            putInt("dayEndNode", node)
            putLong("time", time)
            putInt("whatWeek", week)
        }
        ContainerActivity.start(fragment.activity as? Activity, CourseAddFragment::class.java, bundle)
    }

    private fun openCourse(bean: CourseRemindBean, time: Long) {
        val bundle = Bundle().apply {
            putInt("courseType", 1)
            putString("termTableAddTime", bean.termTableAddTime)
            putString("courseAddTime", bean.courseTableAddTime)
            putInt("dayBeginNode", bean.dayBeginNode)
            putInt("dayEndNode", bean.dayEndNode)
            putLong("time", time)
            putInt("whatWeek", bean.weekOfTerm)
        }
        ContainerActivity.start(fragment.activity as? Activity, CourseAddFragment::class.java, bundle)
    }

    private inner class WeekAdapter : RecyclerView.Adapter<WeekAdapter.WeekHolder>() {
        inner class WeekHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

        override fun getItemCount() = weekStarts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekHolder {
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            return WeekHolder(row)
        }

        override fun onBindViewHolder(holder: WeekHolder, position: Int) {
            val t = term ?: return
            val row = holder.row
            row.removeAllViews()
            val rowHeight = ClassScheduleMainFragment.getRowPixelHeight(context)
            val nodes = t.classNum ?: ClassScheduleMainFragment.DEFAULT_CLASS_NUM
            val columns = List(7) { day ->
                FrameLayout(context).also { column ->
                    column.minimumHeight = (rowHeight * nodes).toInt()
                    row.addView(column, LinearLayout.LayoutParams(0, (rowHeight * nodes).toInt(), 1f))
                    val dayMillis = weekStarts[position] + day * DAY_MILLIS
                    column.setOnClickListener { openCourseAdd(dayMillis, position + 1, 1) }
                }
            }
            val full = DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java)
            ThreadUtils.runInBackground {
                val model = full.buildFullTerm(t) ?: return@runInBackground
                val perDay = List(7) { day ->
                    val dayMillis = weekStarts[position] + day * DAY_MILLIS
                    dayMillis to subDao.collectCourseReminders(position + 1, dayMillis, model)
                }
                ThreadUtils.runOnUiThread {
                    perDay.forEachIndexed { day, (dayMillis, lessons) ->
                        for (lesson in lessons) columns[day].addView(lessonView(lesson) { openCourse(lesson, dayMillis) },
                            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ((lesson.dayEndNode - lesson.dayBeginNode + 1) * rowHeight).toInt() - 4).apply {
                                topMargin = ((lesson.dayBeginNode - 1) * rowHeight).toInt() + 2
                            })
                    }
                }
            }
        }
    }

    private fun lessonView(lesson: CourseRemindBean, onClick: () -> Unit) = TextView(context).apply {
        text = if (lesson.classRoom.isEmpty()) lesson.courseName else lesson.courseName + "@" + lesson.classRoom
        textSize = 11f
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        val color = runCatching { Color.parseColor(lesson.backgroundColor) }.getOrDefault(context.getColor(R.color.a1_theme_main))
        background = GradientDrawable().apply { cornerRadius = 8f; setColor(color) }
        setOnClickListener { onClick() }
    }

    companion object {
        private const val DAY_MILLIS = 24L * 3600 * 1000
    }
}
