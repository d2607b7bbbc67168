package com.calsavik.calendartime.data.syncbean

/** A discount activity shown by the life-event dialog: image url and text colour (hex without '#'). */
data class VipActionBean(var actionImg: String = "", var actionColor: String = "")
