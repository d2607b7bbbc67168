package com.calsavik.calendartime.ui.diary.component.edit.model.neo

/** One block of a diary's content (stored as a Gson list): type 1 text (inputStr with its spans), other types an image (imagePath). */
class HyperEditDataNew {
    var type: Int = 0
    var inputStr: String? = null
    var imagePath: String? = null
    var hyperEditSpans: MutableList<HyperEditSpanNew>? = null
}

/** A style span of a text block: spanType over [start, end). */
class HyperEditSpanNew {
    var spanType: Int = 0
    var start: Int = 0
    var end: Int = 0
}
