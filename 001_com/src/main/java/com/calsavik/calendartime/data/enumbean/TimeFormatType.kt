/*
 * Maps the stored integer time-format setting to a value and resolves FOLLOW_SYSTEM or None to a
 * concrete 12- or 24-hour format using Android's DateFormat.is24HourFormat.
 */
package com.calsavik.calendartime.data.enumbean

import android.content.Context
import android.text.format.DateFormat
import com.calsavik.calendartime.manager.SpManager

enum class TimeFormatType(val type: Int) {
    FOLLOW_SYSTEM(1),
    HOUR_12(2),
    HOUR_24(3),
    None(-1)
    ;

    private fun judgeSystem24HourMode(context: Context?): Boolean {
        return DateFormat.is24HourFormat(context)
    }

    /**
     * Explicit formats return themselves, and any other value follows the device. For example,
     * FOLLOW_SYSTEM on a device set to 24-hour gives HOUR_24, and None behaves the same way.
     */
    fun getRealType(context: Context?): TimeFormatType {
        return if (this == HOUR_12 || this == HOUR_24) {
            this
        }else if (judgeSystem24HourMode(context)) {
            HOUR_24
        } else {
            HOUR_12
        }
    }

    companion object {
        /**
         * Unknown or null input gives HOUR_24. For example, buildType(5) gives HOUR_24, while
         * buildType(-1) gives None, which getRealType then resolves from the system setting.
         */
        fun buildType(integer: Int?): TimeFormatType {
            for (item in TimeFormatType.values()) {
                if (integer == item.type) {
                    return item
                }
            }
            return HOUR_24
        }

        fun getDefaultType(): TimeFormatType {
            return HOUR_24
        }

        /**
         * When no type is passed, the saved setting from SpManager.getTimeFormat is used.
         */
        fun judgeCurIsHour12(context: Context?, type: TimeFormatType? = null): Boolean {
            var type = type
            if (type == null) {
                type = buildType(SpManager.getTimeFormat())
            }
            return type.getRealType(context) == HOUR_12
        }
    }
}
