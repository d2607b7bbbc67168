package com.calsavik.calendartime

/** Which price group a VIP page shows (VipProxy.getPrices); UNKNOW means no purchase page can be shown. */
enum class VipLevel { UNKNOW, NEW, ACTIVITY, MINE, FIRST, FUNCTION, SHOW }
