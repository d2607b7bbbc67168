package com.calsavik.calendartime

/** The first-use function guide in the start-up dialog chain; [type] says which guide, none once it is done or skipped. */
open class BasicGuideItem : AccountBase() {
    var type: GuideType = GuideType.none
}
