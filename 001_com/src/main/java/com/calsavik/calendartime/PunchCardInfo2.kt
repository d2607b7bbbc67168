/*
 * Holds one check-in record: a progress value plus creation date and time strings. toList writes
 * the fields in the order decode reads them, so index 0 is progress, 1 is the date and 2 is the
 * time.
 */
package com.calsavik.calendartime

/**
 * 打卡信息
 */
data class PunchCardInfo2(
    val progress: Long,
    val createDate: String,
    val createTime: String
) {
    fun toList(): List<Any> {
        return listOf(
            progress,
            createDate,
            createTime
        )
    }


    /**
     * Equality and hashCode both go through toList, comparing the field lists deeply.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PunchCardInfo2) {
            return false
        }
        if (this === other) {
            return true
        }
        return com.calsavik.calendartime.flutter.api.CoreApiPigeonUtils.INSTANCE.deepEquals(this.toList(), other.toList())
    }


    override fun hashCode(): Int = toList().hashCode()

    override fun toString(): String {
        return "PunchCardInfo(progress=$progress, createDate=$createDate, createTime=$createTime)"
    }

    companion object {
        /**
         * Expects at least three items, a Long first and then two Strings; any other shape throws
         * on a cast or an index.
         */
        fun decode( pigeonVar_list: List<Any?>): PunchCardInfo2 {
            return PunchCardInfo2(
                (pigeonVar_list[0] as Long),
                (pigeonVar_list[1] as String),
                (pigeonVar_list[2] as String)
            )
        }
    }
}
