package com.calsavik.calendartime.data.syncbean

/** One VIP price from the server price list: product key, amount as text, slot id (price1..price6). */
data class Price(var priceKey: String = "", var price: String = "", var uniqueId: String = "", var priceName: String = "")
