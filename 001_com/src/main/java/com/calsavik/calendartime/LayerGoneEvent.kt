package com.calsavik.calendartime

/** Posted on EventBus when the guide layer over the home page is gone ("layerGone"). */
data class LayerGoneEvent(val type: String)
