package com.calsavik.calendartime.ui.schedule.model

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute
import com.calsavik.calendartime.TagLogoRepository

/**
 * 日程标签表 tb_schedule_tag_type。shared 为 "1" 表示共享标签，role 见 ScheduleTagTypeDao.TagRole。
 */
@ModuleRoute("tb_schedule_tag_type")
data class ScheduleTagTypeModel(
    @Column("state") var state: Int? = null,
    @Column("addTime") var addTime: String? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("className") var className: String? = null, //标签名
    @Column("classLogo") var classLogo: String? = null,
    @Column("sortNum") var sortNum: Int? = null,
    @Column("classLogoBackground") var classLogoBackground: String? = null,
    @Column("classLogoNew") var classLogoNew: String? = null,
    @Column("shared") var shared: String? = null,
    @Column("role") var role: String? = null
) : BaseModel<ScheduleTagTypeModel>() {
    /** The tag's colour from classLogoBackground ("classify_color_N"); null when the name is unknown. */
    val bgColor: Int?
        get() = TagLogoRepository.classifyColors[classLogoBackground]?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    /** Round background of the tag icon, in the tag's colour. */
    fun getGradientDrawable(): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(bgColor ?: Color.parseColor("#A5B1C9"))
    }
}
