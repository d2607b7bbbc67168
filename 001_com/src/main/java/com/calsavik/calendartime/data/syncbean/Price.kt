package com.calsavik.calendartime.data.syncbean

/** One VIP product of the server's price list: order id, fixed slot id (price1..), price key, display name and price. */
data class Price(
    var id: String = "",
    var uniqueId: String = "",
    var priceKey: String = "",
    var priceName: String = "",
    var price: String = ""
)
