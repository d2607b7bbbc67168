package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 周记表 tb_week_note：weekNumTime 所在周的心情（expression）与内容。
 */
@ModuleRoute("tb_week_note")
data class WeekNoteModel(
    @Column("addTime") var addTime: String? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("state") var state: Int? = null,
    @Column("deleteState") var deleteState: Int? = null,
    @Column("createTime") var createTime: Long? = null,
    @Column("weekNumTime") var weekNumTime: Long? = null,
    @Column("expression") var expression: Int? = null,
    @Column("content") var content: String? = null
) : BaseModel<WeekNoteModel>()
