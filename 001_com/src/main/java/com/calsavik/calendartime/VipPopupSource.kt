package com.calsavik.calendartime

/** A paid feature that opens the VIP page when a user without it reaches it; VipManager lists the ones the user has. */
enum class VipPopupSource {
    WIDGET_ALL, SKIN, FONT, WX_PUSH, MONTH_VIEW, WEEK_VIEW, WEEK_NOTE, SYNC_CALENDAR, SCHEDULE_OPERATE, Constant_REMIND,
    REMIND_MORE, TARGET_BUKA, TARGET_MORE, TARGET_LOGO, TARGET_PUTOFF, REPLACE_LOGO, POMODORO_VIEW, POMODORO_MUSIC,
    CODEDLOCK, MORE_DEVICE, EXPORT_DATA,
    DAY_VIEW, THREE_DAY_VIEW, SCHEDULE_MEDIA, SHARE_MOTR_PEOPLE, SPLASH_AD, TARGET_LOG_PIC, TARGET_STATISTICS;

    /** Title of the VIP page tab that shows this feature: string "vip_source_<name>", else the name. */
    val title: String
        get() {
            val context = com.calsavik.calendartime.app.ZjzyApplication.getContext()
            val id = context.resources.getIdentifier("vip_source_" + name.lowercase(), "string", context.packageName)
            return if (id != 0) context.getString(id) else name
        }

    /** Banner.setStartPosition of the VIP banner showing this feature (1 = first of BannerAdapter.createBanners, a looping banner). */
    val bannerPosition: Int
        get() = 1 + when (this) {
            MONTH_VIEW -> 1
            WEEK_VIEW, WEEK_NOTE, DAY_VIEW, THREE_DAY_VIEW -> 2
            WIDGET_ALL -> 3
            SCHEDULE_OPERATE, SCHEDULE_MEDIA, SHARE_MOTR_PEOPLE -> 4
            Constant_REMIND, REMIND_MORE, WX_PUSH -> 5
            TARGET_BUKA, TARGET_MORE, TARGET_LOGO, TARGET_PUTOFF, TARGET_LOG_PIC, TARGET_STATISTICS -> 6
            SPLASH_AD -> 7
            CODEDLOCK -> 8
            SKIN, FONT, REPLACE_LOGO -> 9
            else -> 0
        }

    /** Name of this feature in analytics and as the purchase source. */
    val eventName: String get() = name
}
