package com.calsavik.calendartime.ui.target.bean

import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean

/**
 * A repeat phrase found in a typed text: headingCode is the phrase, type the schedule RepeatType value, customExtra
 * the custom rule, mateType the kind of time it pairs with. renderingType "1" highlighted, "2" dismissed;
 * strStartIndex / stringEnd its place in the text.
 */
class RepeatInfo(
    var headingCode: String? = null,
    var type: String? = null,
    var mateType: String? = null,
    var customExtra: CustomRepeateBean? = null,
    var renderingType: String? = null,
    var strStartIndex: Int = 0,
    var stringEnd: Int = 0,
)
