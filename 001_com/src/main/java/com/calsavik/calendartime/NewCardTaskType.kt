package com.calsavik.calendartime

/** Tasks of the newcomer challenge card that NewCardManager.recordTask marks done; key is the stored card flag. */
enum class NewCardTaskType(val key: String) {
    ADD_SCHEDULE("add_schedule"),
    ADD_TARGET_CHECKIN("add_target_checkin"),
    CREATE_NOTE("create_note"),
    ADD_MEMO("add_memo")
}
