package com.core.baselibrary.modle

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/** One saved value of the account layer (tb_user_config, UserConfigDao): user info, token, task state, device id, ... under a key. */
@ModuleRoute("tb_user_config")
data class UserConfigModel(
    @Column("configKey") var configKey: String? = null,
    @Column("content") var content: String? = null,
    @Column("time") var time: Long? = null,
    @Column("state") var state: Int? = null
) : BaseModel<UserConfigModel>()
