package com.core.baselibrary.modle

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/** Local user table tb_user_info (UserDao): accounts signed in on this device, one flagged current. */
@ModuleRoute("tb_user_info")
data class UserInfoModel(
    @Column("nickName") var nickName: String? = null,
    @Column("sex") var sex: Int? = null,
    @Column("uid") var uid: String? = null,
    @Column("platform") var platform: String? = null,
    @Column("iconUrl") var iconUrl: String? = null,
    @Column("isCurrent") var isCurrent: Boolean? = null
) : BaseModel<UserInfoModel>()
