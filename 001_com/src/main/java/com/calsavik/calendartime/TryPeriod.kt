package com.calsavik.calendartime

/** Period of a VIP product as read from its price key (VipProxy.getVipType): permanent, subscriptions, one-off periods, trial forms. */
enum class TryPeriod {
    Permanent, annually, quarterly, Monthly, weekly, onenian, oneyue, onejidu, onezhou, weektry, monthtry, quartertry, yeartry, unknow
}
