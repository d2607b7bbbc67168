package com.calsavik.calendartime

/** Which first-use function guide a new user gets (stored by name under SpManager.firstBasicFunctionsGuide); none when done or skipped. */
enum class GuideType {
    none,
    daKa,
    shengRi
}
