package com.calsavik.calendartime.flutter.module.firstVIp

import com.calsavik.calendartime.flutter.BaseFlutterFragment

/** The first VIP offer drawn by Flutter inside FirstVipBFragment; [pageType] 1 is the trial page, 0 the regular one. */
class FlFirstVipFragment : BaseFlutterFragment() {
    companion object {
        var pageType = 0
    }
}
