package com.calsavik.calendartime.ui.target.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 目标排序表 tb_target_sort：目标（targetId）的排序位置。
 */
@ModuleRoute("tb_target_sort")
data class TargetSortModel(
    @Column("sortId") var sortId: String? = null,
    @Column("state") var state: Int? = null,
    @Column("targetId") var targetId: Long? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("sort") var sort: Int? = null,
    @Column("deleteState") var deleteState: Int? = null
) : BaseModel<TargetSortModel>()
