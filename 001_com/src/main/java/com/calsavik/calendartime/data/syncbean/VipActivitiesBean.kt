package com.calsavik.calendartime.data.syncbean

/** One row of a VIP price list as shown: texts, trial info (tryType 0 = free days, 1 = trial price) and selection. */
data class VipActivitiesBean(
    var vipTitle: String = "", var vipPrice: String = "", var vipOldPrice: String = "", var priceId: String = "",
    var continueRenewContent: String = "", var selected: Int = 0, var tryType: Int = 0, var tryNum: String = "",
    var tryUnit: String = "", var tryPrice: String = "", var permanentCount: String = ""
)
