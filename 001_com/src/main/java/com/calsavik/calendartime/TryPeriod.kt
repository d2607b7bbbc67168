package com.calsavik.calendartime

/** VIP product period, matched from a price key by VipProxy.getVipType; the *try values are trials. */
enum class TryPeriod {
    Permanent, annually, quarterly, Monthly, weekly, onenian, oneyue, onejidu, onezhou,
    weektry, monthtry, quartertry, yeartry, unknow
}
