package com.calsavik.calendartime.ui.schedule.model

/**
 * 共享成员：日程（listingAddTime）或标签（classAddTime）的参与者；selected 为 1 表示被选为执行者。
 */
data class SharePersonInfo(
    var userID: String? = null,
    var nickName: String? = null,
    var photoUrl: String? = null,
    var role: String? = null,
    var listingAddTime: String? = null,
    var classAddTime: String? = null,
    var schedulerSubID: String? = null,
    var selected: Int = 0
) : java.io.Serializable
