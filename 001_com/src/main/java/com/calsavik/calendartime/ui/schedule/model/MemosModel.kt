package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 备忘录表 tb_memos。
 */
@ModuleRoute("tb_memos")
data class MemosModel(
    @Column("state") var state: Int? = null,
    @Column("addTime") var addTime: Long? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("title") var title: String? = null,
    @Column("content") var content: String? = null,
    @Column("deleteState") var deleteState: Int? = null
) : BaseModel<MemosModel>()
