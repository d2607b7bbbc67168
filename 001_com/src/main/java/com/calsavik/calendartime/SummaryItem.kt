package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import org.joda.time.DateTime

/**
 * One page of the year summary: its layout (also the view type), the background, picture and figure images, the
 * date it tells of, a title, the user's avatar, the figure shown, the remark (a format for some pages), and the
 * target or the tags with their counts that some pages draw.
 */
data class SummaryItem(
    val layoutType: Int,
    val backgroundRes: Int,
    val contentRes: Int,
    val personRes: Int,
    val date: DateTime,
    val title: String,
    val avatarUrl: String?,
    val content: String,
    val remark: String,
    val target: TargetModel? = null,
    val tagCounts: List<Pair<ScheduleTagTypeModel, Int>>? = null,
)
