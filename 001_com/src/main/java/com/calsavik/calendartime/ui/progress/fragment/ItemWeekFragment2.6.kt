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
