package com.calsavik.calendartime.ui.progress.fragment

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.FunctionalGuideManager
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.deepCopy
import com.calsavik.calendartime.databinding.FragmentItemWeekView2Binding
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.calendar.OtherCalendarEditFragment
import com.calsavik.calendartime.ui.class_schedule.fragment.CourseAddFragment
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.progress.MyWeekPagerAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.widget.weekview.WeekViewConfig

class ItemWeekFragment2:MBaseFragment(){

    //时间标签宽度
    private val timeAxisWidth = 0f

    //每一天的固定宽度
    private var dayWidth = 0f

    private lateinit var binding:FragmentItemWeekView2Binding

    //每小时高度
    private var hourHeight = 45f

    // 最小小时高度(像素)
    private val minHourHeight = 45f

    // 最大小时高度(像素)
    private val maxHourHeight = 60f

    private var dragStartY = 0f

    private var contentHeight = 0

    // 网格布局
    private var childViews: MutableList<View> = mutableListOf()

    /**
     * 事件视图Pair(视图,事件记录)
     */
    private var eventViewPairs: MutableList<Pair<View,ScheduleRecordBean>> = ArrayList()

    private var selectedRecords: MutableSet<ScheduleRecordBean> = mutableSetOf()
    private lateinit var pagerAdapter: MyWeekPagerAdapter



    /**
     * 显示日程详情
     */
    private fun showScheduleDetail(schedule: ScheduleRecordBean) {
        Analytics.onEvent("WeekViewPage","点击日程详情")
        // Detail pages open only when isShowVip(true) passes.
        if(!isShowVip(true)){
            return
        }

        val bundle = Bundle()
        if (schedule.type == 9) {
            val scheduleModel = schedule.scheduleBean?.scheduleModel
            // The !! operators here throw if the type-9 bean, its model or these times are null.
            bundle.putLong("createScheduleTime", scheduleModel?.addTime!!)

            bundle.putLong("deleteTime", scheduleModel.showBeginDate!!)

            // For type 9, systemFlag 0 opens the schedule editor, -5 opens the system calendar
            // editor, and any other value opens EnterScheduleFragment.
            if(scheduleModel.systemFlag == 0) {
                ScheduleEditLauncher.launch(context as Activity, scheduleModel.addTime!!,
                    scheduleModel.oriBeginTime!!, scheduleModel.oriEndTime!!)
            }else if(scheduleModel.systemFlag == -5){
                //系统日程修改
                //系统日历编辑页面
                val otherCalendarEvent =
                    schedule.scheduleBean?.otherCalendarEvent?:return
                OtherCalendarEditFragment.setEditEvent(otherCalendarEvent)
                ContainerActivity.startFragment(requireActivity(), OtherCalendarEditFragment::class.java, null)
            }else{
                EnterScheduleFragment.start(context as Activity, bundle, 2, scheduleModel)
            }
        }
        if (schedule.type == 18) {
            val createScheduleTime = schedule.scheduleBean?.uncomingModel?.addTime
            bundle.putLong("createScheduleTime", createScheduleTime!!)

            EnterScheduleFragment.start(
                context as Activity, bundle, 2,
                schedule.scheduleBean?.scheduleModel
            )
        }
        if (schedule.type == 41) {
            val courseAddTime = schedule.scheduleBean?.courseRemindBean
            if(courseAddTime != null){
                val bundle = Bundle()
                // courseType 1 and the term, course and week values tell CourseAddFragment which
                // course to open.
                bundle.putInt("courseType",1)
                bundle.putString("termTableAddTime",courseAddTime.termTableAddTime)
                bundle.putString("courseAddTime",courseAddTime.courseTableAddTime)
                bundle.putInt("whatWeek",courseAddTime.weekOfTerm)
                //加载Fragment显示
                ContainerActivity.startFragment(requireActivity(), CourseAddFragment::class.java, bundle)
            }
        }
    }


    /**
     * 重新布局事件视图
     */
    private fun relayoutEvents() {
        val minuteHeight = hourHeight / 60f

        // 处理网格子视图
        //获取布局上所有的撑开视图(childViews)
        childViews.forEach { view ->
            if (view.y > hourHeight) {//大于1h
                val config = WeekViewConfig.get()
                view.y = config.getTopOffset(config.getEndHour()) * hourHeight
            }
            view.layoutParams.height = hourHeight.toInt()
        }

        // 重新布局事件视图
        eventViewPairs.forEach { pair ->
            val eventView = pair.first
            val schedule = pair.second

            val beginTime = DateUtils.toDateTime(
                schedule.scheduleBean?.showBeginDate?:0L
            )
            val endTime = DateUtils.toDateTime(
                schedule.scheduleBean?.showEndDate?:0L
            )

            val startMinutes = beginTime.minuteOfDay
            val endMinutes = endTime.minuteOfDay

            val range = WeekViewConfig.get().getDistanceRange(startMinutes,endMinutes)

            val startOffset = range.first

            var durationMinutes = range.second - startOffset

            // Very short events are stretched to 15 minutes so they stay tall enough to see and
            // tap.
            if(durationMinutes < 15){
                durationMinutes = 15
            }

            // With hourHeight 45, minuteHeight is 0.75, so a 30-minute event gets 22 - 1 = 21 px
            // and a 10-minute one (raised to 15) gets 11 - 1 = 10 px; the 1 px taken off leaves a
            // gap between stacked events.
            val eventHeight = (durationMinutes * minuteHeight).toInt()-1

            // 更新事件高度
            (eventView.layoutParams as RelativeLayout.LayoutParams).apply {
                height = eventHeight

            }
            eventView.invalidate()

            // 更新事件位置
            eventView.y = startOffset * minuteHeight
        }
    }


    private fun loadCourseRecords(list:List<Long>): List<ScheduleRecordBean> {

        val result = ArrayList<ScheduleRecordBean>()
        // list must not be empty, since first() and last() throw on an empty list; days are walked
        // from the start of the first day to the end of the last.
        var startOfDay = ScheduleRepeatUtil.getStartOfDay(list.first())
        val endOfDay = ScheduleRepeatUtil.getEndOfDay(list.last())
        val courseSubDao = DaoProvider.courseSubDao
        while (startOfDay < endOfDay){
            val mutableList = courseSubDao?.getCourseRemindsByDate(startOfDay)
            if(!mutableList.isNullOrEmpty()){

                for (courseRemindBean in mutableList) {
                    val scheduleModel = ScheduleModel()
                    scheduleModel.allDay = 0
                    scheduleModel.beginTime = courseRemindBean.classStartTime
                    scheduleModel.endTime = courseRemindBean.classEndTime
                    scheduleModel.listingContent = courseRemindBean.courseName +
                            if(courseRemindBean.classRoom.isBlank()) "" else "@" + courseRemindBean.classRoom
                    scheduleModel.updateTime = courseRemindBean.updateTime
                    scheduleModel.finished = 0
                    scheduleModel.repeatType = 10
                    scheduleModel.showBeginDate = courseRemindBean.classStartTime
                    scheduleModel.showEndDate = courseRemindBean.classEndTime
                    // A courseTableAddTime that is not a number becomes addTime 0.
                    val time = courseRemindBean.courseTableAddTime.toLongOrNull()?:0L
                    scheduleModel.addTime = time
                    scheduleModel.monthBackground = courseRemindBean.backgroundColor
                    val scheduleAndBirthBean = ScheduleAndBirthBean(
                        scheduleModel, null,
                        courseRemindBean.classStartTime, courseRemindBean.classEndTime
                    )
                    scheduleAndBirthBean.courseRemindBean = courseRemindBean

                    // Course records use type 41, the type that showScheduleDetail opens in
                    // CourseAddFragment.
                    result.add(ScheduleRecordBean(41,
                        scheduleAndBirthBean, null, 4))
                }
            }
            startOfDay = TimeUtils.getNextDayMillis(startOfDay)

        }
        // The course-shown event is logged only when courses were found and the host is a
        // WeekViewFragment whose operate type is 1.
        if(result.isNotEmpty()){
            //周视图才打点
            val hostFragment = pagerAdapter.getHostFragment()
            if(hostFragment is WeekViewFragment){
                val operate = hostFragment.getOperate()
                if(operate.getType() == 1 ){
                    Analytics.onEvent("ViewShowcurriculum", "周视图")
                }
            }
        }
        return result
    }

    private fun splitMultiDayEvents(beans: MutableList<ScheduleRecordBean> ) {

        val needSplitBeans = mutableListOf<ScheduleRecordBean>()
        beans.forEach continuing@{ next ->
            val scheduleModel = next.scheduleBean?.scheduleModel ?: return@continuing
            //查询时间是需要在显示时间上
                val _rid = next.scheduleBean?.showBeginDate ?: 0L
                val _currDateTime = DateUtils.toDateTime(_rid)
                val endTime = next.scheduleBean?.showEndDate ?: 0L
                val endDateTime = DateUtils.toDateTime(endTime)

                val startDateStr = TimeUtils.formatTime(
                    next.scheduleBean?.showBeginDate ?: 0L,
                    "yyyyMMdd"
                )
                val endDateStr = TimeUtils.formatTime(
                    next.scheduleBean?.showEndDate ?: 0L,
                    "yyyyMMdd"
                )

                // Only timed events whose start and end fall on different calendar days, yet span
                // under 24 hours, get split; all-day events and longer spans are left as single
                // records.
                if (scheduleModel.allDay == 0 && startDateStr != endDateStr) {
                    //处理非全天跨天日程
                    if (endDateTime.millis - _currDateTime.millis < 24 * 60 * 60 * 1000) {
                        needSplitBeans.add(next)
                    }
                }
        }

        // Splitting happens in a second pass because adding to and removing from beans inside the
        // forEach above would throw ConcurrentModificationException.
        needSplitBeans.forEach {
            // A split event counts as finished when finishedListingDateString contains its start
            // date as yyyyMMdd, and both halves carry that flag.
            val isFinished= it.scheduleBean?.scheduleModel?.let { scheduleModel ->
                val beginDateStr = TimeUtils.formatTime(
                        scheduleModel.showBeginDate ?: 0L,
                        "yyyyMMdd"
                    )
                if (scheduleModel.finishedListingDateString?.contains(beginDateStr!!) == true)
                    1 else 0
            }?:0
            val showBeginDate = it.scheduleBean?.showBeginDate ?: 0L
            val showEndDate = it.scheduleBean?.showEndDate ?: 0L
            //第一段记录的处理
            val firstIt = it.copy()
            if(isFinished == 1){
                firstIt.scheduleBean?.scheduleModel!!.finished = 1
            }
            firstIt.scheduleBean?.showBeginDate = showBeginDate
            // The first half keeps the original start and ends at the value getEndOfMonth returns
            // for that start.
            firstIt.scheduleBean?.showEndDate = ScheduleRepeatUtil.getEndOfMonth(showBeginDate)
            beans.add(firstIt)
            selectedRecords.add(firstIt)

            //第二段记录的处理
            val secondIt = it.copy()

            // The second half gets the deepCopy result as its own bean, so the times set here are
            // not written into the bean held by firstIt.
            val aiCopy = deepCopy(it.scheduleBean)
            // The second half runs from the start of the end day to the original end, e.g.
            // 22:00–02:00 becomes a half ending at getEndOfMonth and a half from 00:00 to 02:00.
            aiCopy?.showBeginDate = ScheduleRepeatUtil.getStartOfDay(showEndDate)
            aiCopy?.showEndDate = showEndDate
            if(isFinished == 1){
                aiCopy?.scheduleModel!!.finished = 1
            }
            secondIt.scheduleBean = aiCopy
            beans.add(secondIt)
            selectedRecords.add(secondIt)

            //删除前原本的
            beans.remove(it)
            selectedRecords.remove(it)

        }
    }


    private fun refreshTimeHint(){
        // The guide is shown only while the events scroll view is at least partly on screen and a
        // main activity is available.
        if(!binding.weekEventsScrollview.getGlobalVisibleRect(Rect())){
            return
        }
        val activity = getMainActivity()
        if(activity ==null){
            return
        }
        FunctionalGuideManager.showWeekViewGuide(activity, binding.weekEventsScrollview) { }
    }
}
