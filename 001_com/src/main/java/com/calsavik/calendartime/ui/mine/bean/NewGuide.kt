package com.calsavik.calendartime.ui.mine.bean

import java.io.Serializable

/** One group of the new-user guide / FAQ (server guide list): title "key|shown title", cover image, entries. */
class NewGuide : Serializable {
    var cn: String = ""
    var ci: String = ""
    var wl: List<GuideItem> = mutableListOf()

    /** One guide entry: its name and the page it opens. */
    class GuideItem : Serializable {
        var n: String = ""
        var l: String = ""
    }
}
