/*
 * Renders one timetable course row in the schedule list. createView inflates the course cell
 * binding and applies the spacing chosen by style. bindCell reads the record's courseRemindBean
 * and sets the course name as the title. It builds a subtitle from the period range, an optional
 * start time and the room with a location icon, and makes the row open the course editor. Both
 * calls share the binding field, so createView must run first or every bind step does nothing.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.enumbean.TimeFormatType
import com.calsavik.calendartime.databinding.ItemScheduleCourseCellBinding
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.bean.CourseRemindBean
import com.calsavik.calendartime.ui.class_schedule.fragment.CourseAddFragment
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import java.util.Date

//课表课程单元格
class LastDayCell(
  inflater: LayoutInflater,
  parent: ViewGroup,
  adapter: ScheduleAdapterCallback,
    val style: Int = STYLE_BASIC
) : ScheduleCell(inflater, parent, adapter) {

    var binding: ItemScheduleCourseCellBinding? = null


    override fun bindCell(
        model: ScheduleRecordBean,
        index: Int,
        stableId: Long,
        position: Int,
        choose: ScheduleFilterType,
        data: List<ScheduleRecordBean>
    ) {
        // Every bean access below is null-safe, so a record without a scheduleBean does not throw
        // here.
        val courseRemindBean = model.scheduleBean?.courseRemindBean
        bindCourseName(courseRemindBean)
        bindTimeAndRoom(courseRemindBean)
        binding?.root?.setOnClickListener {
            // This bundle goes to CourseAddFragment through ContainerActivity. courseType is fixed
            // at 1, and a missing week of term falls back to 0.
            val bundle = Bundle()
            bundle.putInt("courseType", 1)
            bundle.putString("termTableAddTime", courseRemindBean?.termTableAddTime)
            bundle.putString("courseAddTime", courseRemindBean?.courseTableAddTime)
            bundle.putInt("whatWeek", courseRemindBean?.weekOfTerm ?:0)
            // The parent's context must be an Activity, or this cast throws.
            ContainerActivity.startFragment(parent.context as Activity,
                CourseAddFragment::class.java, bundle)
        }
    }

    override fun createView(): View {
        val cellBinding = ItemScheduleCourseCellBinding.inflate(inflater,parent,false)
        binding = cellBinding
        // The icon margin starts at 15dp. Only STYLE_SPACED widens it to 19dp and swaps the 24dp
        // bottom padding for 18dp of top padding. Unknown style values fall into else and look
        // like STYLE_BASIC.
        val baseMargin = dipToPx(15f)
        var marginStart = baseMargin  // 基础间距
        when(style){
            STYLE_BASIC->{
                binding?.container?.setPadding(0,0,0,dipToPx(24f))
            }
            STYLE_SPACED->{
                marginStart = dipToPx(19f)
                binding?.container?.setPadding(0,dipToPx(18f),0,0)
            }
            else->{
                binding?.container?.setPadding(0,0,0,dipToPx(24f))
            }
        }

        // The margin applies only when the icon's params are ConstraintLayout params; the safe
        // cast leaves any others unchanged.
        binding?.imgIcon?.layoutParams?.let { layoutParam ->
            (layoutParam as? ConstraintLayout.LayoutParams)?.marginStart = marginStart
        }
        return cellBinding.root
    }

    /**
     * 绑定课程名称
     */
    private fun bindCourseName(bean: CourseRemindBean?) {
        binding?.tvTitle?.text = bean?.courseName
    }

    /**
     * 绑定时间与教室
     * @param bean 课程实体
     */
    private fun bindTimeAndRoom(bean: CourseRemindBean?) {
        val beginTime = bean?.dayBeginNode
        val endTime = bean?.dayEndNode
        var room = bean?.classRoom ?:""
        // Equal nodes give a single period: 3 and 3 give "第3节 ", while 3 and 5 give "第3~5节 ". The
        // trailing space separates it from what follows.
        var time = if(beginTime == endTime) "第${beginTime}节 " else "第${beginTime}~${endTime}节 "
        // A start time of 0 counts as unset, so no clock time is appended.
        bean?.classStartTime?.takeIf { it != 0L }?.let {
            time += formatTime(Date(it)) + " "
        }
        val roomText= buildLocationText(room)
        binding?.tvSubTitle?.text = SpannableStringBuilder()
            .append(time)
            .append(roomText)

    }

    /**
     * 构建带图标的教室文本
     * @param locationText 教室名称
     */
    private fun buildLocationText(locationText: String?): SpannableStringBuilder {
        // The room is never null here because the caller defaults it to an empty string, and an
        // empty room gets no icon.
        if (locationText == "") return SpannableStringBuilder("")
        val locationIconDrawable = ContextCompat.getDrawable(
            parent.context,
            R.mipmap.view_icon_location
        )?.apply {
            ViewUtils.tintDrawableRes(this, R.color.a4_font_secondary)
        }

        return SpannableStringBuilder().apply {
            if (locationIconDrawable != null) {
                // ImageSpan draws with the drawable's bounds, so they are first set to its minimum
                // size.
                locationIconDrawable.setBounds(
                    0,
                    0,
                    locationIconDrawable.minimumWidth,
                    locationIconDrawable.minimumHeight
                )
                val imageSpan = ImageSpan(locationIconDrawable)
                // Two spaces are appended and the span covers only the first, which the icon
                // replaces. The second space stays as a gap before the room name. Without a
                // drawable, the room text is added bare.
                append("  ") // 添加占位空格
                setSpan(imageSpan, 0, 1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            append(locationText)

        }
    }

    /**
     * 按用户设置的时间制格式化时间
     * @param date Date 时间对象
     * @return String 格式化后的时间字符串
     */
    private fun formatTime(date: Date): String {
        // Hour and minute are formatted separately as 24-hour values and joined, e.g. 14:05.
        // TimeUtils then converts the string according to the user's 12- or 24-hour setting.
        val hour = TimeUtils.formatTime(date.time, "HH") ?: ""
        val minute = TimeUtils.formatTime(date.time, "mm") ?: ""
        val is12Hour = TimeFormatType.judgeCurIsHour12(ZjzyApplication.getAppContext())

        val defaultTime = "$hour:$minute"

        return TimeUtils.toAmPmHourMinute(defaultTime,is12Hour,true)
    }

    companion object{

        //默认情形
        const val STYLE_BASIC = 1

        //有间隔的样式
        const val STYLE_SPACED = 2
    }


}
