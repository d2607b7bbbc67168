package com.calsavik.calendartime.ui.pomodoro.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 列表排序表 tb_base_list_sort：某类列表（sortType，如 "Class" 为标签）的顺序串。
 */
@ModuleRoute("tb_base_list_sort")
data class ListSortModel(
    @Column("addTime") var addTime: Long? = null,
    @Column("state") var state: Int? = null,
    @Column("deleteState") var deleteState: Int? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("sortString") var sortString: String? = null,
    @Column("sortType") var sortType: String? = null
) : BaseModel<ListSortModel>()
