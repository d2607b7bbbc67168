/*
 * Hosts the class schedule page and passes its lifecycle, configuration changes and EventBus
 * events to ClassScheduleMainViewHelper, which holds the page logic. The companion holds layout
 * state shared by every caller: rowHeight and scale. renderTimeColumn recomputes rowHeight and
 * then builds the left column of lesson numbers and times using getRowPixelHeight, which is
 * rowHeight times scale. The event subscriber methods receive events from registration in
 * onViewCreated until unregistration in onDetach. The back arrow and the back key both leave the
 * page.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.CourseChangeEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ImportEvent
import com.calsavik.calendartime.PullCompleteEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleStore
import com.calsavik.calendartime.StatusBarHelper
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentClassScheduleMainBinding
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.ClassScheduleMainViewHelper
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import org.greenrobot.eventbus.ThreadMode

/**
 * description: 课程表
 */
class ClassScheduleMainFragment : BaseFragment() {

    private lateinit var binding: FragmentClassScheduleMainBinding

    private var viewHelper: ClassScheduleMainViewHelper? = null
    var createTime: Long = System.currentTimeMillis()

    companion object {
        // Opens the page for a result with request code 2 and passes the nickname under
        // KEY_NIKE_NAME.
        fun launch(activity: Activity, nikeName: String) {
            val bundle = Bundle()
            bundle.putString(KEY_NIKE_NAME, nikeName)
            ContainerActivity.startFragmentForResult(
                activity,
                ClassScheduleMainFragment::class.java,
                bundle,
                2
            )
        }

        /** 按节数生成左侧的节次时间列 */
        fun renderTimeColumn(term: TermTable, parent: ViewGroup, height: Int) {
            // Builds one time label per termTimes entry, in order. Row i later shows label i-1.
            val className: MutableList<String> = ArrayList()
            var classNum = term.classNum
            // A term without a class count is drawn with the default of 12 rows.
            if (classNum == null) {
                classNum = DEFAULT_CLASS_NUM
            }
            for (times in term.termTimes) {
                var classTime = ""
                // Times are seconds since midnight. For example, 29700 gives 29700/3600 = 8 hours
                // and 900/60 = 15 minutes, so "08:15". Both zero gives an empty label, a zero end
                // gives the start time only, and otherwise the label is the start time, then a
                // line break, then the end time.
                if (times.first == 0L && times.second == 0L) {
                    //未设置时间
                } else if (times.second == 0L) {
                    classTime = "%02d:%02d".format(times.first / 3600, times.first % 3600 / 60)
                } else {
                    classTime =
                        "%02d:%02d".format(times.first / 3600, times.first % 3600 / 60) + "\n" + "%02d:%02d".format(times.second / 3600, times.second % 3600 / 60)
                }
                className.add(classTime)
            }
            val margin = ZjzyApplication.getAppContext().dpToPxInt(60)
            // The usable height (height minus 60dp) is split over at most 12 rows, with integer
            // division before the conversion to float. For example, with height 1400px and a 180px
            // margin, 10 classes give 1220/10 = 122. 14 classes still divide by 12, giving 101.
            var rowHeight = 0f
            //一天上12节课以内以（屏幕高度/节课）数值作为rowHeight
            rowHeight = if (classNum > 12) {
                ((height - margin) / 12).toFloat()
            } else {
                ((height - margin) / classNum).toFloat()
            }
            // The result is clamped to at least 50dp and written to the shared companion
            // rowHeight. This changes getRowPixelHeight for every caller, not just this column.
            val minRowHeight = ZjzyApplication.getAppContext().dpToPxInt(50).toFloat()
            //课程表格子最小值不能低于50dp
            ClassScheduleMainFragment.rowHeight = if (rowHeight < minRowHeight) {
                minRowHeight
            } else {
                rowHeight
            }
            // Clears the old rows first, so calling this again replaces the column instead of
            // appending to it.
            parent.removeAllViews()
            // Includes the current scale and is truncated to whole pixels. Every row gets this
            // same height.
            val rowPixelHeight =
                getRowPixelHeight(ZjzyApplication.getAppContext()).toInt()
            // The page's own inflater, so the skin (dark mode) colours the lesson numbers too.
            val layoutInflater = LayoutInflater.from(parent.context)
            for (i in 1..classNum) {
                val linearLayout = layoutInflater
                    .inflate(R.layout.scheduleclass_view_course_time, null, false) as LinearLayout
                val courseTimeTxt =
                    linearLayout.findViewById<View>(R.id.weekly_view_hour_textview) as TextView
                val courseStartEndTimeTxt =
                    linearLayout.findViewById<View>(R.id.weekly_view_time_textview) as TextView
                courseTimeTxt.text = i.toString()
                courseTimeTxt.gravity = Gravity.CENTER
                // getOrNull leaves rows past the end of termTimes without time text instead of
                // throwing.
                courseStartEndTimeTxt.text = className.getOrNull(i - 1)

                parent.addView(
                    linearLayout,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        rowPixelHeight//一节课的高度
                    )
                )
            }
        }

        // Combines the stored row height with the zoom factor. For example, 122 × 1.5 = 183px. The
        // context argument is not used in the calculation.
        fun getRowPixelHeight(context: Context): Float {
            return rowHeight * scale
        }
        
        // 默认每天12节课
        const val DEFAULT_CLASS_NUM = 12
        const val KEY_NIKE_NAME = "nikeName"
        // 默认缩放为1f，即每节课占用weekly_view_row_height个像素点
        var rowHeight = ZjzyApplication.getAppContext().resources.getDimension(R.dimen.weekly_view_row_height)
        // Backing value for scale, starting at 1 so that the row height is used unscaled.
        private var courseRowScale = 1f
        var scale: Float
            get() = courseRowScale
            set(scale) {
                courseRowScale = scale
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClassScheduleMainBinding.inflate(inflater, container, false)
        // The helper is built right after inflation with the binding and mode 1, so every later
        // lifecycle forward reaches the same helper.
        viewHelper = ClassScheduleMainViewHelper(this, requireContext(), binding, 1)
        viewHelper?.initTopPadding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here pairs with unregistration in onDetach. The @Subscribe methods below
        // receive events only between those two calls.
        EventBus.getDefault().register(this)
        viewHelper?.onViewCreated()
        // The back arrow finishes the page with 3.
        binding.titleLayout.leftIcon.setOnClickListener { finishPage(3) }
        binding.titleLayout.yearTime.setText(R.string.mine_schedule_class)
        // The week header has its own "Today"; the title bar's one does nothing on this page.
        binding.titleLayout.today.visibility = View.GONE
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        viewHelper?.onPageShown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewHelper?.onConfigurationChanged(newConfig)
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorId(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    override fun onBackPressed() {
        // Guide views are cleared before the normal back handling, so they do not stay behind
        // after the page closes.
        ScheduleStore.clearGuideViews(context as? Activity)
        super.onBackPressed()
    }

    /**
     * MAIN thread mode delivers these events on the UI thread, so the helper can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFinish(event: PullCompleteEvent) {
        viewHelper?.onDataSyncEvent(event)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun termSetChange(event: ImportEvent) {
        viewHelper?.onTermChanged(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onCourseChange(courseChangeEvent: CourseChangeEvent) {
        viewHelper?.onCourseChanged(courseChangeEvent)
    }

    /**
     * Lets the helper re-tint its icons after the base class has applied the title colour.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        viewHelper?.applyIconTint()
    }
}
