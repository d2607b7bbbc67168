package com.calsavik.calendartime.data.syncbean

/** Banner of a VIP activity: n name, i image url, l count-down colour (hex without '#'). */
data class Banner(var n: String = "", var i: String = "", var l: String = "")
