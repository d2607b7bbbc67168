package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 类描述： 预览页的排序
 */
@ModuleRoute("tb_sort_uncoming")
data class SortUncomingModel(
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

    @Column("secondChildID")
    var secondChildID: String? = null,

    @Column("sortString")
    var sortString: String? = null,
)  : BaseModel<SortUncomingModel>()
