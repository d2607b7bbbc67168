package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 类描述： 排序表
 */
@ModuleRoute("tb_sort_schedule")
data class SortScheduleModel(
    @Column("state")
    var state: Int? = null,
    /**
     * 创建时间
     * 时间戳
     */
    @Column("addTime")
    var addTime: Long? = null,

    @Column("updateTime")
    var updateTime: Long? = null,

    @Column("deleteState")
    var deleteState: Int? = null,

    @Column("dateString")
    var dateString: String? = null,


    @Column("sortString")
    var sortString: String? = null,

    )  : BaseModel<SortScheduleModel>()
