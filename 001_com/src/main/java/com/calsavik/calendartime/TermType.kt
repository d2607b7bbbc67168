package com.calsavik.calendartime

import com.calsavik.calendartime.app.ZjzyApplication

/**
 * Term of a school year: code = (stage + 1) * 1000 + grade index * 2 + (1 first term, 2 second term); CUSTOM = 1000.
 * Stages: primary (6 grades), junior (3), senior (3), college (4), graduate (3). The next term is code + 1.
 */
enum class TermType(val code: Int) {
    CUSTOM(1000),
    PRIMARY_1_0(1001), PRIMARY_1_1(1002), PRIMARY_2_0(1003), PRIMARY_2_1(1004), PRIMARY_3_0(1005), PRIMARY_3_1(1006),
    PRIMARY_4_0(1007), PRIMARY_4_1(1008), PRIMARY_5_0(1009), PRIMARY_5_1(1010), PRIMARY_6_0(1011), PRIMARY_6_1(1012),
    JUNIOR_1_0(2001), JUNIOR_1_1(2002), JUNIOR_2_0(2003), JUNIOR_2_1(2004), JUNIOR_3_0(2005), JUNIOR_3_1(2006),
    SENIOR_1_0(3001), SENIOR_1_1(3002), SENIOR_2_0(3003), SENIOR_2_1(3004), SENIOR_3_0(3005), SENIOR_3_1(3006),
    COLLEGE_1_0(4001), COLLEGE_1_1(4002), COLLEGE_2_0(4003), COLLEGE_2_1(4004), COLLEGE_3_0(4005), COLLEGE_3_1(4006),
    COLLEGE_4_0(4007), COLLEGE_4_1(4008),
    GRADUATE_1_0(5001), GRADUATE_1_1(5002), GRADUATE_2_0(5003), GRADUATE_2_1(5004), GRADUATE_3_0(5005), GRADUATE_3_1(5006);

    /** Display name, e.g. stage + grade + first/second term; the custom type gives the "my schedule" label. */
    val title: String
        get() {
            val ctx = ZjzyApplication.getContext()
            if (this == CUSTOM) return ctx.getString(R.string.mine_schedule_class)
            val cm = CourseManager.INSTANCE
            val index = code % 1000 - 1
            val grades = listOf(cm.grade1, cm.grade2, cm.grade3, cm.grade4, cm.grade5, cm.grade6)
            return cm.schoolStageNames[code / 1000 - 1] + grades[index / 2] +
                ctx.getString(if (index % 2 == 0) R.string.text_last_term else R.string.text_next_term)
        }
}
