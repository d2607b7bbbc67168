/*
 * Renders one schedule list entry for a last-day item and opens it for viewing when tapped.
 * createView inflates the layout, keeps the binding and sets padding and icon margin by mode.
 * bindCell then fills the title and an MM-dd date from the entry's LastDayModel. The click opens
 * LastDayEnterFragment in ContainerActivity, with the model passed as "bean". Every bind goes
 * through the stored binding, so it has no effect until createView has run.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calsavik.calendartime.DateCalculator
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.enumbean.TimeFormatType
import com.calsavik.calendartime.databinding.ItemScheduleCourseCellBinding
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.tint
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.bean.CourseRemindBean
import com.calsavik.calendartime.ui.lastday.fragment.LastDayEnterFragment
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import java.util.Date

/**
 * The mode is fixed at construction and read only in createView, so changing it needs a new cell.
 */
class LastDayCourseCell(
   inflater: LayoutInflater,
   parent: ViewGroup,
   adapter: ScheduleAdapterCallback,
   val mode: Int = MODE_1,
) : ScheduleCell(inflater, parent, adapter) {

    /**
     * MODE_1 gives the cell bottom padding, while MODE_2 gives it top padding and a wider icon
     * margin.
     */
    companion object {
        const val MODE_1 = 1

        const val MODE_2 = 2
    }

    /**
     * Assigned in createView, and null before that; safe calls make binds do nothing until then.
     */
    private var binding: ItemScheduleCourseCellBinding? = null

    private fun bindCourseRemind(bean: CourseRemindBean?) {
        val dayBeginNode = bean?.dayBeginNode
        val dayEndNode = bean?.dayEndNode
        val classRoom = bean?.classRoom ?: ""
        // Equal begin and end nodes give a single section such as "第3节 ", while 3 and 4 give
        // "第3~4节 ".
        val sectionStr = if (dayBeginNode == dayEndNode) {
            "第${dayBeginNode}节 "
        } else {
            "第${dayBeginNode}~${dayEndNode}节 "
        }

        // A start time of 0 counts as absent, so the time part is dropped rather than showing the
        // epoch.
        val classStartTime = bean?.classStartTime ?: 0L
        val time = if (classStartTime != 0L) {
            formatTime(Date(classStartTime)) + " "
        } else {
            ""
        }
        val location = buildLocationText(classRoom)

        val subTitle = SpannableStringBuilder()
            .append(sectionStr)
            .append(time)
            .append(location)


        binding?.tvSubTitle?.text = subTitle
    }

    /**
     * An empty location gives empty text with no icon; otherwise the icon comes before the
     * location text.
     */
    private fun buildLocationText(location: String): SpannableStringBuilder {
        return if (location == "") {
            SpannableStringBuilder("")
        } else {
            val locationIcon =
                ContextCompat.getDrawable(parent.context, R.mipmap.view_icon_location)
            locationIcon?.setTint(ContextCompat.getColor(parent.context, R.color.a4_font_secondary))
            SpannableStringBuilder().apply {
                if (locationIcon != null) {
                    // The bounds must be set because ImageSpan draws the drawable at its bounds.
                    locationIcon.setBounds(
                        0, 0, locationIcon.minimumWidth,
                        locationIcon.minimumHeight
                    )
                    val imageSpan = ImageSpan(locationIcon)
                    // 设置需要替换的空白文本
                    this.append("  ")
                    // 设置ImageSpan到空白文本位置
                    this.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // 在替换的空白文本后添加其他文本
                this.append(location)
            }
        }
    }

    /**
     * Builds zero-padded "HH:mm" text, such as "09:05" for 9:05, and lets TimeUtils apply the
     * app's 12-hour setting.
     */
    private fun formatTime(d:Date):String{
        val h = DateCalculator.getHourPadded(d)
        val m = DateCalculator.getMinutePadded(d)
        val is12 = TimeFormatType.judgeCurIsHour12(ZjzyApplication.getAppContext())

        return TimeUtils.toAmPmHourMinute("$h:$m",is12,true)
    }


    override fun bindCell(
        model: ScheduleRecordBean,
        position: Int,
        todayPosition: Long,
        clickStatus: Int,
        choose: ScheduleFilterType,
        data: MutableList<ScheduleRecordBean>
    ) {
        val lastDayModel = model.scheduleBean?.lastDayModel
        bindLastDay(lastDayModel)
        // Each bind replaces the listener, so a tap opens the model from the latest bind. The
        // parent's context must be an Activity for the cast to work.
        binding?.root?.setOnClickListener {
            // 打开纪念日
            val args = Bundle().apply {
                putSerializable("bean", lastDayModel)
            }
            ContainerActivity.start(
                parent.context as Activity,
                LastDayEnterFragment::class.java, args, 2
            )
        }

    }

    override fun createView(): View = with(ItemScheduleCourseCellBinding.inflate(inflater,parent,false)) {
        binding = this
        // The start margin is 15dp by default and 19dp in MODE_2.
        var iconMarginStart = dipToPx(15f)
        when (mode) {
            MODE_1 -> {
                binding?.container?.setPadding(0,0,0,dipToPx(24f))
            }

            MODE_2 -> {
                iconMarginStart = dipToPx(19f)
                binding?.container?.setPadding(0, dipToPx(9f), 0, 0)
            }

            else -> {
                binding?.container?.setPadding(0, 0, 0, dipToPx(24f))
            }
        }
        with(binding?.imgIcon) {
            this?.setImageResource(R.mipmap.view_icon_lastday)
            (this?.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                layoutParams.marginStart = iconMarginStart
            }
        }
        root
    }

    fun bindLastDay(model: LastDayModel?) {
        // A null model leaves the current title and subtitle unchanged.
        if (model != null) {
            val lastDayTitle = model.lastDayTitle
            binding?.tvTitle?.text = lastDayTitle
            // The date from DateCalculator is shown as month and day, so 7 March shows as "03-07".
            binding?.tvSubTitle?.text = TimeUtils.formatTime(DateCalculator.calculateDate(model),"MM-dd")
        }
    }



}
