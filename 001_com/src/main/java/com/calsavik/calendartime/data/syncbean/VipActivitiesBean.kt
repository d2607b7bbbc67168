package com.calsavik.calendartime.data.syncbean

/** One row of a VIP price list: texts, trial (tryType 0 free / 1 trial price), selection (1 = selected) and product key. */
data class VipActivitiesBean(
    var vipTitle: String = "",
    var vipPrice: String = "",
    var vipOldPrice: String = "",
    var permanentCount: String = "",
    var continueRenewContent: String = "",
    var tryType: Int = -1,
    var selected: Int = 0,
    var tryPrice: String = "",
    var tryNum: String = "",
    var tryUnit: String = "",
    var priceId: String = ""
) {
    /** The price type (product key) this row buys. */
    var curVipPriceType: String = ""
}
