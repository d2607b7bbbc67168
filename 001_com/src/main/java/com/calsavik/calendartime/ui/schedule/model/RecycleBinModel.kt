package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 回收站表 tb_recycle_bin：被删除的日程/待办（relationType、relationAddTime 指向原记录）。
 */
@ModuleRoute("tb_recycle_bin")
data class RecycleBinModel(
    @Column("addTime") var addTime: String? = null,
    @Column("state") var state: Int? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("delTime") var delTime: Long? = null, //删除时间
    @Column("title") var title: String? = null,
    @Column("relationType") var relationType: Int? = null,
    @Column("relationAddTime") var relationAddTime: String? = null,
    @Column("classAddTime") var classAddTime: String? = null,
    @Column("deleteState") var deleteState: Int? = null,
    @Column("userID") var userID: String? = null
) : BaseModel<RecycleBinModel>()
