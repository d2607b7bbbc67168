/*
 * Records one operation on a schedule or one of its child items. listingAddTime links the record
 * to its schedule, and userID, nickName and photoUrl identify who acted. operateRecord holds the
 * value string of an OPERATE constant, while label is the text shown in notifications. Every field
 * is nullable with a default, so an empty record can be built and filled in step by step.
 */
package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 日程操作记录表 tb_schedule_operate_record：谁在何时对哪条日程（或子项）做了什么。
 */
@ModuleRoute("tb_schedule_operate_record")
data class ScheduleOperateRecordModel(
    @Column("addTime") var addTime: String? = null,
    @Column("state") var state: Int? = null, //同步状态
    @Column("updateTime") var updateTime: Long? = null,
    @Column("deleteState") var deleteState: Int? = null,
    @Column("listingAddTime") var listingAddTime: Long? = null, //所属日程的addTime
    @Column("operateTime") var operateTime: Long? = null,
    @Column("operateRecord") var operateRecord: String? = null, //操作类型 [OPERATE]
    @Column("userID") var userID: Long? = null, //操作者id
    @Column("nickName") var nickName: String? = null,
    @Column("dateString") var dateString: String? = null,
    @Column("childTitle") var childTitle: String? = null, //子项标题
    @Column("executorID") var executorID: String? = null,
    @Column("childID") var childID: String? = null,
    @Column("photoUrl") var photoUrl: String? = null
) : BaseModel<ScheduleOperateRecordModel>() {
    /** 操作类型：value 存入 operateRecord，label 用于通知文字 */
    enum class OPERATE(val value: String, val label: String) {
        /**
         * The value string is what gets stored, so changing it would stop rows already saved from
         * matching their constant.
         */
        CREATE("create", "创建"),
        DEL("del", "删除"),
        FINISHED("finished", "完成"),
        EXECUTOR("executor", "指派")
    }
}
