package com.calsavik.calendartime

/** Reports that a VIP offer popup was shown (daily VIP-rights popup, plan pages). */
class StatisticsTracker {
    fun report() = Analytics.onEvent("VipOfferPopupShow")
}
