package com.calsavik.calendartime.ui.target.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 *
 * 系统配置
 *
 */
@ModuleRoute("tb_system_config")
data class SystemConfigModel(
    @field:Column("updateTime")
    var updateTime: Long? = null,
    @field:Column("configKey")
    var configKey: String? = null,
    @field:Column("configContent")
    var configContent: String? = null,
    @field:Column("state")
    var state: Int? = null,
    @field:Column("deleteState")
    var deleteState: Int? = null
) : BaseModel<SystemConfigModel>()
