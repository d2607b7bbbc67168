package com.calsavik.calendartime

import com.google.gson.annotations.SerializedName

/** A block of a diary saved in the old content format, read with Gson when diaries are migrated to HyperEditDataNew. */
class RawHyperEditData {
    private var type: Int = 0
    private var inputStr: String? = null
    private var imagePath: String? = null
    @SerializedName(value = "hyperEditSpans", alternate = ["spans"])
    private var spans: List<Span>? = null

    fun type() = type
    fun inputStr() = inputStr
    fun imagePath() = imagePath
    fun spans() = spans

    /** A style span over [start, end) of the block's text. */
    class Span {
        private var spanType: Int = 0
        private var start: Int = 0
        private var end: Int = 0

        fun spanType() = spanType
        fun start() = start
        fun end() = end
    }
}
