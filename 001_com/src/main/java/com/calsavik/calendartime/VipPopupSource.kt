package com.calsavik.calendartime

/** A paid feature that opens the VIP page when a user without it reaches it; VipManager lists the ones the user has. */
enum class VipPopupSource {
    WIDGET_ALL, SKIN, FONT, WX_PUSH, MONTH_VIEW, WEEK_VIEW, WEEK_NOTE, SYNC_CALENDAR, SCHEDULE_OPERATE, Constant_REMIND,
    REMIND_MORE, TARGET_BUKA, TARGET_MORE, TARGET_LOGO, TARGET_PUTOFF, REPLACE_LOGO, POMODORO_VIEW, POMODORO_MUSIC,
    CODEDLOCK, MORE_DEVICE, EXPORT_DATA
}
