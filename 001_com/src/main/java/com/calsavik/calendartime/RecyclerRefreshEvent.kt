package com.calsavik.calendartime

/** Posted on EventBus when a list must redraw: the new [data] (e.g. a selection state) and which list ([target], e.g. "popRecyclerView"). */
class RecyclerRefreshEvent(val data: Any?, val target: String)
