package com.calsavik.calendartime.data.syncbean

/** A banner of a VIP activity: name (n), image url (i) and countdown colour without '#' (l). */
data class Banner(var n: String = "", var i: String = "", var l: String = "")
