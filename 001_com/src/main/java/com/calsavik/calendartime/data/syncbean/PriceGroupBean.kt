package com.calsavik.calendartime.data.syncbean

/** Server price group: the channel it was issued for and its prices. */
data class PriceGroupBean(var channelName: String? = null, var priceList: List<Price>? = null)
