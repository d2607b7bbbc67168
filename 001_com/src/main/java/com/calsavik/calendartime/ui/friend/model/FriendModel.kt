package com.calsavik.calendartime.ui.friend.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 好友表 tb_friend：好友的用户 id、日历号、昵称与头像。
 */
@ModuleRoute("tb_friend")
data class FriendModel(
    @Column("addTime") var addTime: String? = null,
    @Column("state") var state: Int? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("deleteState") var deleteState: Int? = null,
    @Column("userID") var userID: String? = null,
    @Column("calNumber") var calNumber: Long? = null,
    @Column("nickName") var nickName: String? = null,
    @Column("photoUrl") var photoUrl: String? = null
) : BaseModel<FriendModel>()
