package com.calsavik.calendartime.data.syncbean

/** The server's VIP price list as saved under "priceList". */
data class PriceGroupBean(var priceList: List<Price>? = null)
