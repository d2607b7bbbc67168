package com.calsavik.calendartime

/** One operation record of a shared schedule as listed to its executors: who did it, when, and the schedule or sub-task it concerns. */
class ListItemBuilder {
    var addTime: Long? = null
    var isChild = false
    var nickName: String? = null
    var photoUrl: String? = null
    var operateTime: Long? = null
    var curNickName: String? = null
    var content: String? = null
    var beginTime: Long? = null
    var endTime: Long? = null
    var allDay = 0
    var isUncoming = false
    var isFinished = false
}
