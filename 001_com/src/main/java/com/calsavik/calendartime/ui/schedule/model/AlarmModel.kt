/*
 * Maps a tb_alarm row through the @Column names. mScheduleClassName is the one field with no
 * @Column. The companion holds the alarm type numbers that other code tests: POMODORO, and the
 * remotePush list with its isServerPushType check.
 */
package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 提醒（闹钟）表 tb_alarm。type 是提醒来源：1 日程 2 目标 3 生日 4 倒数日 5 待办 6 助手 8 系统日历 9/10/19 课程
 * 12/13 每日/每周推送 14/15 番茄钟 21 外部日历。addTime 是来源记录的 addTime。
 */
@ModuleRoute("tb_alarm")
data class AlarmModel @JvmOverloads constructor(
    @Column("addTime") var addTime: Long? = null,
    @Column("alarmTime") var alarmTime: Long? = null,
    @Column("type") var type: Int? = null,
    @Column("showBeginTime") var showBeginTime: Long? = null,
    @Column("notifyId") var notifyId: Int? = null,
    @Column("deleteState") var deleteState: Int? = null,
    @Column("alarmTitle") var title: String? = null,
    @Column("alarmDesc") var desc: String? = null,
    @Column("state") var state: Int? = null,
    @Column("isShare") var isShare: Int? = null,
    @Column("sound") var sound: String? = null,
    @Column("extra") var extra: String? = null,
    var mScheduleClassName: String? = null //所属标签，用于判断是否共享
) : BaseModel<AlarmModel>() {
    companion object {
        /**
         * Of the two pomodoro types, 14 and 15, only 14 has a constant here.
         */
        const val POMODORO = 14

        /** 由服务端推送的提醒类型（日程、目标、生日、倒数日），本地记录需同步上传 */
        @JvmField
        val remotePush = listOf(1, 2, 3, 4)

        @JvmStatic
        fun isServerPushType(type: Int): Boolean = type in remotePush
    }
}
