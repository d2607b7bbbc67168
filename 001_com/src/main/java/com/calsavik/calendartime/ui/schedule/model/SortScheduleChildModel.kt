package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 日程子项排序表 tb_sort_schedule_child：sortString 是某日程（listingAddTime）下子项的顺序。
 */
@ModuleRoute("tb_sort_schedule_child")
data class SortScheduleChildModel(
    @Column("addTime") var addTime: String? = null,
    @Column("state") var state: Int? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("deleteState") var deleteState: Int? = null,
    @Column("listingAddTime") var listingAddTime: String? = null,
    @Column("secondChildID") var secondChildID: String? = null,
    @Column("sortString") var sortString: String? = null
) : BaseModel<SortScheduleChildModel>()
